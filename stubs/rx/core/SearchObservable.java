// Stand-in for rx.core.
package rx.core;

import rx.core.disposables.Disposable;
import rx.core.functions.FunctionMapper;

import java.util.concurrent.Executor;

public abstract class SearchObservable<T> implements Disposable {

    private Executor subscribeScheduler;
    private Executor observeScheduler;

    protected abstract T call();

    public static <T> SearchObservable<T> just(final T value) {
        return new SearchObservable<T>() {
            protected T call() {
                return value;
            }
        };
    }

    public <R> SearchObservable<R> map(final FunctionMapper<T, R> mapper) {
        return new SearchObservable<R>() {
            protected R call() {
                return mapper.apply(SearchObservable.this.call());
            }
        };
    }

    public SearchObservable<T> subscribeOn(Executor scheduler) {
        subscribeScheduler = scheduler;
        return this;
    }

    public SearchObservable<T> observeOn(Executor scheduler) {
        observeScheduler = scheduler;
        return this;
    }

    public void subscribe(final ResultObserver observer) {
        observer.onSubscribe(this);
        subscribeScheduler.execute(new Runnable() {
            public void run() {
                try {
                    final T value = call();
                    observeScheduler.execute(new Runnable() {
                        public void run() {
                            observer.onNext(value);
                            observer.onComplete();
                        }
                    });
                } catch (final RuntimeException e) {
                    observeScheduler.execute(new Runnable() {
                        public void run() {
                            observer.onError(e);
                        }
                    });
                }
            }
        });
    }
}
