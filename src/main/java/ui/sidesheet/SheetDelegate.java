package ui.sidesheet;

/**
 * Base of the helpers that know the offsets of a sheet along its edge.
 */
public abstract class SheetDelegate {
}
