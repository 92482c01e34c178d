/*
 * The actions a board tap can run: add, paint, remove, pick or extrude.
 */
package app.scene;

/**
 * What a tap on the board does.
 */
public enum ToolMode
{
        ADD,
        PAINT,
        REMOVE,
        PICK,
        EXTRUDE
}
