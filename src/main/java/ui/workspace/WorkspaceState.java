/*
 * Workspace data derived from a Document: its board, read-only stock list, editable color history
 * and edit list. lastSaved starts null.
 */
package ui.workspace;

import config.Repository;
import config.Settings;

import document.Document;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import vox.LoadResult;

import tile.TileStyle;

import board.Board;

public final class WorkspaceState implements Serializable {

    public final Board voxelVolume;
    public final LinkedList edits;
    public final List<TileStyle> stockList;
    public final LinkedList<TileStyle> stockHistory;
    public Long lastSaved;

    public Document document;

    public WorkspaceState(Document doc, Settings s, Repository pick, LoadResult content) {
        // The board is created first because createStocks takes it.
        this.voxelVolume = doc.createBoard(s);
        ArrayList stocks = doc.createStocks(pick, this.voxelVolume);
        List colors = doc.loadColors(content);
        this.document = doc;
        // The edit list starts empty, which keeps MenuState's visibleItem hidden until an edit is
        // added.
        this.edits = new LinkedList<>();
        // A read-only view over the list createStocks returned. Adding to or removing from it
        // throws UnsupportedOperationException.
        this.stockList = Collections.<TileStyle>unmodifiableList(stocks);
        // The loaded colors are copied into a fresh LinkedList, so the history can grow or shrink
        // independently.
        this.stockHistory = new LinkedList<>(colors);
        this.lastSaved = null;
    }
}
