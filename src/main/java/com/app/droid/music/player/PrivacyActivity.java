/*
 * Detail screen that reuses SettingDetailActivity's layout to show the privacy policy text.
 */
package com.app.droid.music.player;

import com.free.ptool.music.player.R;

public class PrivacyActivity extends SettingDetailActivity {

    @Override
    protected void initViews() {
        detailText.setText(R.string.privacy_policy);
    }
}
