/*
 * Abstract callback type for side sheets that adds nothing to SheetCallback.
 */
package ui.sidesheet;

public abstract class SideSheetCallback implements SheetCallback {}
