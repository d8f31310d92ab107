// Stand-in for rx.core.
package rx.core.functions;

public interface FunctionMapper<T, R> {
    R apply(T t);
}
