// Stand-in for Play services' asynchronous task result.
package async;

public abstract class Deferred<T> {}
