package app.scene;

import board.Board;
import app.voxel2.CoordinateKey;
import app.voxel2.VoxelCoordinate;
import pool.ObjectPool;
import event.ListenerSet;
import util.ClassInitRegistry;
import style.RgbTileStyle;
import tile.TileStyle;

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

        public final ListenerSet listeners;

        /**
         * Starts with no model, add mode, the toggle off and a white colour.
         */
        public SceneEditor()
        {
                super(0);

                model = null;

                mode = ToolMode.ADD;
                toggle = new Toggle(false);
                color = new RgbTileStyle(255, 255, 255);

                listeners = new ListenerSet(1);
        }

        @Override
        public final void setModel(ObjectPool pool)
        {
                this.model = pool;
        }

        /**
         * A model must be set. Cells without a key notify no one, and listeners are called in list
         * order.
         */
        public final void notifyListeners(VoxelCoordinate coordinate)
        {
                Board board = (Board) model.value;

                CoordinateKey key = board.getCell(coordinate);
                if (key == null)
                {
                        return;
                }

                // The listener list must be a LinkedList or this cast fails.
                Iterator iterator = ((LinkedList) listeners.items).iterator();
                while (iterator.hasNext())
                {
                        ((ModelListener) iterator.next()).onItemSelected(coordinate, key);
                }
        }
}
