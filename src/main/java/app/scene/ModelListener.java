/*
 * Callbacks from SceneEditor: onItemSelected for a PICK tap on a filled cell, onModelChanged after
 * a placement has been applied to the board.
 */
package app.scene;

import board.TilePlacement;
import app.voxel2.CoordinateKey;
import app.voxel2.VoxelCoordinate;

public interface ModelListener
{
        void onItemSelected(VoxelCoordinate item,CoordinateKey key);
		
		
		void onModelChanged(TilePlacement change);
}
