/*
 * Holds a linked GL program's integer name for later use.
 */
package shader;

/**
 * A linked GL program, known by its GL name.
 */
public final class LinkedProgram {

  public final int id;

  public LinkedProgram(int id) {
    this.id = id;
  }
}
