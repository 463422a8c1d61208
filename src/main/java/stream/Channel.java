package stream;

import resource.Releasable;

/**
 * A queue that supports fusion requests and can also be released.
 */
public interface Channel<T>
extends FusionQueue<T>, Releasable
{
}
