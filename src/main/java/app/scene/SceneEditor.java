/*
 * Edits a voxel board held in an ObjectPool by taps. onTap turns a screen point into a ray, finds
 * the nearest tile or floor cell under it, and builds a TilePlacement by the current ToolMode; it
 * applies the placement to the board and reports it to every ModelListener. mode and color are
 * read at each tap, so changing them affects the next tap. The constructor leaves the model null,
 * so setModel must be called before onTap or notifyListeners. Extrusion hands the choice of cells
 * to the Navigation classes.
 */
package app.scene;

import board.Board;
import board.TilePlacement;
import app.pathing.Navigation;
import app.pathing.UniformTilePlacements;
import app.pathing.XAxisNavigation;
import app.pathing.YAxisNavigation;
import app.pathing.ZAxisNavigation;
import app.voxel2.CoordinateKey;
import app.voxel2.VoxelCoordinate;
import pool.ObjectPool;
import event.ListenerSet;
import util.ClassInitRegistry;
import style.RgbTileStyle;
import tile.TileStyle;
import display.Viewport;
import projection.ViewProjector;
import viewing.Camera;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

public final class SceneEditor extends SceneFactory
{
        static
        {
                ClassInitRegistry.register(SceneEditor.class);
        }

        public ToolMode mode;
        public Toggle toggle;
        public TileStyle color;

        /**
         * Holds ModelListener objects; notifyListeners casts items to LinkedList, so the set must
         * keep them in one.
         */
        public final ListenerSet listeners;

        public SceneEditor()
        {
                // Goes through SceneFactory(int), which ignores its argument.
                super(0);

                model = null;

                mode = ToolMode.ADD;
                toggle = new Toggle(false);
                // New editors paint white until color is changed.
                color = new RgbTileStyle(255, 255, 255);

                listeners = new ListenerSet(1);
        }

        @Override
        public final void setModel(ObjectPool pool)
        {
                this.model = pool;
        }

        public final void notifyListeners(VoxelCoordinate coordinate)
        {
                // The pool's value must be a Board; an empty cell returns without notifying
                // anyone.
                Board board = (Board) model.value;

                CoordinateKey key = board.getCell(coordinate);
                if (key == null)
                {
                        return;
                }

                Iterator iterator = ((LinkedList) listeners.items).iterator();
                while (iterator.hasNext())
                {
                        ((ModelListener) iterator.next()).onItemSelected(coordinate, key);
                }
        }

        /**
         * Edits the board under the pixel (x, y) by the mode. The ray from the eye hits the
         * nearest tile, else the floor; ADD fills the cell in front of the face hit, PAINT and
         * REMOVE change the tile hit, PICK notifies the listeners, EXTRUDE grows the face's region
         * by one layer (on the floor it fills the free floor around the hit). A change is applied
         * and handed to the listeners; returns whether there was one.
         */
        public final boolean onTap(Camera camera, Viewport viewport, float x, float y)
        {
                // The eye (view-space origin) and the unprojected tap point pass through the same
                // projector, so the ray runs from the eye through the tapped point in scene space.
                float[] view = new float[16];
                camera.writeMatrix(view);
                ViewProjector projector = new ViewProjector(view);
                float[] eye = new float[4];
                float[] near = new float[4];
                projector.transformVector(new float[] {0f, 0f, 0f, 1f}, eye);
                projector.transformVector(viewport.unproject(x, y), near);
                // Scene units are half cells with z negated; in cells a tile fills [x, x + 1] and so on.
                float[] origin = {eye[0] * 2f, eye[1] * 2f, -eye[2] * 2f};
                // Direction in the same cell units as origin, with z flipped to match. It is not
                // normalised, so t values count steps of this vector; because every cell test
                // shares it, comparing them still finds the nearest.
                float[] ray = {(near[0] - eye[0]) * 2f, (near[1] - eye[1]) * 2f, (eye[2] - near[2]) * 2f};
                Board board = (Board) model.value;
                VoxelCoordinate hit = null;
                int[] normal = new int[3];
                float nearest = Float.MAX_VALUE;
                // Slab test for each cell. Per axis, t1 and t2 are where the ray crosses the
                // cell's two faces; enter keeps the largest near crossing and exit the smallest
                // far crossing, and the ray crosses the cell when enter ≤ exit. Example: origin
                // (0.5,5,0.5), ray (0,-1,0), cell (0,2,0). x and z give ±infinity, so they set
                // nothing. For y, t1=3 and t2=2, so enter=2 on axis 1 and exit=3. That is a hit,
                // the normal is +y, and front is (0,3,0).
                for (VoxelCoordinate cell : board.cells.keySet())
                {
                        int[] corner = {cell.x, cell.y, cell.z};
                        // enter starts at 0, so only crossings ahead of the eye count; a cell
                        // containing the eye leaves axis at -1 and is skipped.
                        float enter = 0f;
                        float exit = Float.MAX_VALUE;
                        int axis = -1;
                        for (int i = 0; i < 3; i++)
                        {
                                float t1 = (corner[i] - origin[i]) / ray[i];
                                float t2 = (corner[i] + 1 - origin[i]) / ray[i];
                                if (Math.min(t1, t2) > enter)
                                {
                                        enter = Math.min(t1, t2);
                                        axis = i;
                                }
                                exit = Math.min(exit, Math.max(t1, t2));
                        }
                        // The smallest entry wins, so the front-most tile is taken; on a tie the
                        // first cell in key-set order stays.
                        if (axis >= 0 && enter <= exit && enter < nearest)
                        {
                                nearest = enter;
                                hit = cell;
                                normal = new int[3];
                                // Points against the ray on the entry axis, which is outward from
                                // the face the ray went through.
                                normal[axis] = ray[axis] > 0f ? -1 : 1;
                        }
                }
                // Floor fallback, tried only when no tile was hit, the ray points down and the eye
                // is above board.height(). The hit becomes the cell just below the plane y =
                // height, with an up normal. Example: eye y 10, height 2, ray y -2 gives t = 4.
                // The x and z bounds are half-open, [min, max).
                if (hit == null && ray[1] < 0f && origin[1] > board.height())
                {
                        float t = (board.height() - origin[1]) / ray[1];
                        int floorX = (int) Math.floor(origin[0] + t * ray[0]);
                        int floorZ = (int) Math.floor(origin[2] + t * ray[2]);
                        if (floorX >= board.getMinX() && floorX < board.getMaxX() && floorZ >= board.getMinZ() && floorZ < board.getMaxZ())
                        {
                                hit = new VoxelCoordinate(floorX, board.height() - 1, floorZ);
                                normal = new int[] {0, 1, 0};
                        }
                }
                if (hit == null)
                {
                        return false;
                }
                // The neighbour across the hit face; for a floor hit it is the cell at height().
                VoxelCoordinate front = hit.offset(normal[0], normal[1], normal[2]);
                CoordinateKey key = board.getCell(hit);
                // PAINT compares this key with the tile's own key, so repainting with the same
                // colour yields no change.
                CoordinateKey colour = new CoordinateKey(color);
                TilePlacement placement = null;
                switch (mode)
                {
                        case ADD:
                                // Board.canEnter decides whether front may be filled from hit.
                                if (board.canEnter(hit, front))
                                {
                                        // As used here, a null old key means the placement adds a
                                        // tile and a null new key means it removes one.
                                        placement = new SingleTilePlacement(front, null, colour);
                                }
                                break;
                        case PAINT:
                                if (key != null && !key.equals(colour))
                                {
                                        placement = new SingleTilePlacement(hit, key, colour);
                                }
                                break;
                        case REMOVE:
                                if (key != null)
                                {
                                        placement = new SingleTilePlacement(hit, key, null);
                                }
                                break;
                        // PICK only notifies and changes nothing, so it reports false even when
                        // listeners were called.
                        case PICK:
                                notifyListeners(hit);
                                return false;
                        // Covers EXTRUDE and any mode not named above.
                        default:
                                placement = extrude(board, hit, key, normal, colour);
                                break;
                }
                if (placement == null)
                {
                        return false;
                }
                // Applied before notifying, so listeners see the board already changed.
                placement.apply(board);
                for (Object listener : listeners.items)
                {
                        ((ModelListener) listener).onModelChanged(placement);
                }
                return true;
        }

        /**
         * When the hit cell is empty (the floor case), plans a YAxisNavigation one step up with
         * the current colour. Otherwise it searches along the normal's non-zero axis and collects
         * each found cell's neighbour along the normal, keeping only neighbours that canEnter
         * allows. Those new tiles take the hit tile's key, not the current colour. It returns null
         * when nothing can grow, so onTap reports no change.
         */
        private static TilePlacement extrude(Board board, VoxelCoordinate hit, CoordinateKey key, int[] normal, CoordinateKey colour)
        {
                if (key == null)
                {
                        return new YAxisNavigation(board, hit, 1).plan(colour);
                }
                Navigation navigation = normal[0] != 0 ? new XAxisNavigation(board, hit, normal[0])
                        : normal[1] != 0 ? new YAxisNavigation(board, hit, normal[1])
                        : new ZAxisNavigation(board, hit, normal[2]);
                ArrayList<VoxelCoordinate> cells = new ArrayList<>();
                for (VoxelCoordinate cell : navigation.createSearch().search())
                {
                        VoxelCoordinate next = cell.offset(normal[0], normal[1], normal[2]);
                        if (board.canEnter(cell, next))
                        {
                                cells.add(next);
                        }
                }
                return cells.isEmpty() ? null : new UniformTilePlacements(cells, key);
        }
}
