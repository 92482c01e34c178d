/*
 * Creates a main dispatcher and also supplies a load priority and an error hint.
 */
package dispatch;

import coroutine.MainDispatcher;

import java.util.List;

public interface DispatcherFactory {
   MainDispatcher createDispatcher(List<? extends DispatcherFactory> factories);

   int getLoadPriority();

   String hintOnError();
}
