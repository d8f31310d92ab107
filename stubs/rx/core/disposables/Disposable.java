// Stand-in for rx.core.
package rx.core.disposables;

public interface Disposable {
}
