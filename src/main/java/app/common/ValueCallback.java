/*
 * Single-method callback that receives one value of type T.
 */
package app.common;

public interface ValueCallback<T> {
    void accept(T t);
}
