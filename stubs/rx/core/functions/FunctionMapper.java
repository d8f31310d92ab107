// Stand-in for rx.core: see SearchObservable.
package rx.core.functions;

public interface FunctionMapper<T, R> {
    R apply(T t);
}
