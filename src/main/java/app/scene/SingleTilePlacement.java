/*
 * One-cell placement that stores the cell together with the tile revert restores (primary) and the
 * tile apply writes (secondary). It is Serializable and registers itself with ClassInitRegistry
 * when the class loads.
 */
package app.scene;

import board.Board;
import board.TilePlacement;
import app.voxel2.CoordinateKey;
import app.voxel2.VoxelCoordinate;
import util.ClassInitRegistry;
import tile.TileStyle;

import java.io.Serializable;

/**
 * revert prefers primary and apply prefers secondary. Each clears the cell when its own key
 * is null but the other is set, and does nothing when both are null.
 */
public final class SingleTilePlacement implements TilePlacement, Serializable
{
        static
        {
                ClassInitRegistry.register(SingleTilePlacement.class);
        }
		
        public final VoxelCoordinate item;
		
        public final CoordinateKey primary, secondary;
		
		public SingleTilePlacement(VoxelCoordinate item, CoordinateKey primary, CoordinateKey secondary)
        {                
				this.item = item;
				this.primary = primary;
				this.secondary = secondary;
        }
		
		@Override
		public final void revert(Board model)
        {
			// Example: primary null with secondary red describes an added tile, so apply sets red
			// and revert clears the cell. Swapping the two describes a removal. When both are
			// null, the placement changes nothing.
			if(primary!=null)
				model.setTile(item, primary);
			else
				if(secondary!=null)
					model.clearTile(item);
        }
		
		
		
		
		/**
		 * Null when there is no secondary key.
		 */
		@Override
		public final TileStyle style()
			{
			if(secondary!=null)
			return secondary.key;
			else
			return null;
			}
				

		@Override
		public final void apply(Board model)
		{
			if(secondary!=null)
				model.setTile(item, secondary);
			else
				if(primary!=null)
					model.clearTile(item);
		}
		
}
