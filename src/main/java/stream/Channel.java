/*
 * A SimpleQueue with requestFusion that can also be disposed as an RxJava Disposable.
 */
package stream;

import io.reactivex.disposables.Disposable;

public interface Channel<T>
extends FusionQueue<T>, Disposable
{
}
