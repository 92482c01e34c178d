/*
 * Holds one parsed chunk: its tag, its content bytes and its raw child bytes.
 */
package vox;

public final class Chunk {
  public final String tag;

  public final byte[] content;

  public final byte[] extra;

  public Chunk(String tag, byte[] content, byte[] extra) {
    this.tag = tag;
    this.content = content;
    this.extra = extra;
  }
}
