// Stand-in for Play services' task completion source (shrunk name t1.g_2): a holds the task, m sets its result.
package t1;

public final class g_2 {
  public final Task a = new Task();

  public static final class Task {
    public Object result;

    public boolean complete;

    public void m(Object value) {
      // Repeat calls overwrite silently, where Play services' tasks throw.
      result = value;
      complete = true;
    }
  }
}
