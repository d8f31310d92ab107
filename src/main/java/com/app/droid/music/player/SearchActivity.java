/*
 * Hosts a song search over the shared music library and plays the tapped result. A keyword comes
 * from either a keyboard submit action or the search button and goes to performSearch.
 * performSearch filters the library on a background thread and hands the matches back on the main
 * thread. Matches go to showResults, which refills one shared list behind a lazily created
 * adapter. Tapping a row passes that same list to PlayerManager as the playlist and starts the
 * tapped index. The play and next buttons forward to PlayerManager directly.
 */
package com.app.droid.music.player;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.audio.player.PlayerManager;
import com.android.audio.player.activity.BaseActivity;
import com.android.audio.player.adapter.MusicListAdapter;
import com.android.audio.player.adapter.OnMusicClickListener;
import com.android.audio.player.bean.Music;
import com.android.audio.player.util.MusicLibrary;
import com.free.ptool.music.player.R;

import java.util.ArrayList;

public class SearchActivity extends BaseActivity {

    /**
     * Overlay shown while a search runs; onComplete hides it again, which also happens after an
     * error.
     */
    private FrameLayout loadingLayout;
    private EditText searchInput;
    private RecyclerView resultList;
    /**
     * Created on the first showResults call and reused afterwards, so the RecyclerView's layout
     * manager and adapter are wired up only once.
     */
    private MusicListAdapter resultAdapter = null;
    private LinearLayout searchHeader;
    /**
     * Single list instance the adapter is built on; showResults refills it in place instead of
     * replacing it, so the adapter and the click handler keep seeing the current results.
     */
    private ArrayList<Music> results = new ArrayList<>();

    public void onClearSearchTxt(View view) {
        searchInput.setText("");
    }

    public void onBackButton(View v) {
        finish();
        overridePendingTransition(R.anim.activity_close_enter,
                R.anim.activity_close_exit);
    }

    @Override
    protected void initViews() {
        loadingLayout = (FrameLayout) findViewById(R.id.layoutLoading);
        searchInput = (EditText) findViewById(R.id.editText);
        resultList = (RecyclerView) findViewById(R.id.recyclerView);
        // Starts hidden; performSearch makes it visible when a search begins.
        loadingLayout.setVisibility(View.GONE);

        searchHeader = (LinearLayout) findViewById(R.id.search_content_head);
        PlayerManager.getInstance().prepare();
    }

    /**
     * Clears the shown results by passing an empty list; showResults still makes the header
     * visible.
     */
    public void deleteSearch(View v) {
        showResults(new ArrayList<Music>());
    }

    private void initSearchListener() {
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // any keyboard "submit" style action starts the search
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE ||
                        actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEND ||
                        actionId == EditorInfo.IME_ACTION_NEXT) {
                    // Lowercased and trimmed so it can be compared with the lowercased singer and
                    // title, e.g. "  Abba " becomes "abba"; blank input consumes the action
                    // without searching.
                    String keyword = searchInput.getText().toString().toLowerCase().trim();
                    if (keyword.length() == 0) {
                        return true;
                    }

                    performSearch(keyword);
                    return true;
                }

                return false;
            }
        });
    }

    /**
     * The button's selected state doubles as the play/pause state: becoming selected calls play,
     * becoming deselected calls pause.
     */
    public void Play(View v) {
        v.setSelected(!v.isSelected());

        try {
            if (v.isSelected()) {
                PlayerManager.getInstance().play();
            } else {
                PlayerManager.getInstance().pause();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public void PlayNext(View v) {
        try {
            PlayerManager.getInstance().playNext();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void performSearch(String keyword) {
        // Shown before the background work starts and hidden in onComplete, so it covers the whole
        // search.
        loadingLayout.setVisibility(View.VISIBLE);
        // filter the music library by singer or title off the main thread
        Observable.just(keyword).map(new Function<String, ArrayList<Music>>() {
            public ArrayList<Music> apply(String t) {
                // In RxJava 2 a null from map is rejected with a NullPointerException, so a
                // missing or empty library reaches onError instead of onNext and ends in the same
                // no-result toast.
                ArrayList<Music> musics = MusicLibrary.getInstance().getMusicList();
                if (musics == null)
                    return null;

                if (musics.size() == 0)
                    return null;

                ArrayList<Music> searchResult = new ArrayList<>();
                for (Music music : musics) {
                    // Case-insensitive substring match on either field, e.g. keyword "love"
                    // matches the title "Lovesong" because both sides are lowercase.
                    if (music.getSinger().toLowerCase().contains(t) || music.getTitle().toLowerCase().contains(t))
                        searchResult.add(music);
                }

                return searchResult;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<Music>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ArrayList<Music> results) {
                        handleResults(results);
                    }

                    // Null and an empty list both only show the no-result toast and leave the
                    // previous results on screen; only a non-empty list replaces them.
                    public void handleResults(ArrayList<Music> results) {
                        try {
                            if (results == null) {
                                showToast(R.string.search_no_result);
                                return;
                            }

                            if (results.size() == 0) {
                                showToast(R.string.search_no_result);
                                return;
                            }

                            showResults(results);
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleResults(null);
                        // RxJava does not call onComplete after onError, so it is called here to
                        // hide the loading overlay.
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                        if (loadingLayout != null)
                            loadingLayout.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Same keyword handling as the keyboard action, triggered by the on-screen search button.
     */
    public void Search(View v) {
        String keyword = searchInput.getText().toString().toLowerCase().trim();
        if (keyword.length() == 0) {
            return;
        }

        performSearch(keyword);
    }

    public void onLoadingClick(View view) {
    }


    private void showResults(ArrayList<Music> results) {

        // The list is emptied and refilled instead of reassigned because the adapter holds this
        // exact instance.
        if (this.results.size() > 0) {
            this.results.clear();
        }

        this.results.addAll(results);

        searchHeader.setVisibility(View.VISIBLE);

        if (resultAdapter == null) {

            resultAdapter = new MusicListAdapter("_music_", this.results);
            resultAdapter.setOnItemClickListener(new OnMusicClickListener<Music>() {

                @Override
                public void onMusicClick(int position, Music music, String page, String category) {
                    // The player receives the list as it stands at click time, so the tapped
                    // position lines up with the rows on screen.
                    PlayerManager.getInstance().setPlaylist(SearchActivity.this.results);
                    // position indexes into the result list that was just handed over as the
                    // playlist.
                    PlayerManager.getInstance().playAt(position);
                }
            });

            LinearLayoutManager layoutManager = new LinearLayoutManager(SearchActivity.this);
            resultList.setLayoutManager(layoutManager);
            resultList.setAdapter(resultAdapter);
        } else {
            // Re-sends the same refilled list so the existing adapter redraws with the new
            // contents.
            resultAdapter.updateData(this.results);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = (FrameLayout) findViewById(R.id.container_empty);
        // Inflates the search layout into the base screen's empty container; this must come before
        // initViews, whose findViewById lookups need these views.
        View contentView = LayoutInflater.from(getBaseContext()).inflate(R.layout.activity_search, null);
        container.removeAllViews();
        container.addView(contentView);

        initViews();

        initSearchListener();
    }

    protected void onDestroy() {
        // Detaching the adapter drops the RecyclerView's reference to it before the activity is
        // torn down.
        resultList.setAdapter(null);

        super.onDestroy();
    }

    public void showToast(int id) {
        Toast.makeText(this, id, Toast.LENGTH_SHORT).show();
    }
}
