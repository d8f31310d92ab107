// Stand-in for rx.core: see SearchObservable.
package rx.core.disposables;

public interface Disposable {
}
