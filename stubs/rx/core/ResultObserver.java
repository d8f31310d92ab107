// Stand-in for rx.core.
package rx.core;

import rx.core.disposables.Disposable;

public interface ResultObserver {
    void onSubscribe(Disposable d);

    void onNext(Object var);

    void onError(Throwable e);

    void onComplete();
}
