/*
 * Rebuilds the frame around the visible cells of the Main.DEPTH by Main.DEPTH grid of Cube
 * objects, placing pieces from the BACK_PANE atlas into the given group. A first pass walks every
 * cell: a hidden cell adds the edge and outer corner pieces along each side it shares with a
 * visible neighbour, and a visible cell adds pieces only on the sides where it meets the grid
 * boundary. A second pass adds inner corner pieces to hidden cells that touch visible cells on two
 * perpendicular sides. Cube visibility and positions must be set before the call, and
 * Main.cellSide sets the size and offset of every piece.
 */
package com.zennonix.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.zennonix.Constants;
import com.zennonix.GameManager;
import com.zennonix.Main;
import com.zennonix.Resource;
import com.zennonix.model.widget.Cube;

/*
 * Creates the border around the cells
 */
public class Border
{
	/**
	 * Log tag used when the method catches an exception.
	 */
	private static final String TAG = Border.class.getSimpleName();

	/**
	 * Creates the border
	 * 
	 * @param frameGroup
	 */
	public static void createBorder(Group frameGroup)
	{
		// Any exception is only logged, and the pieces added before it stay in the group.
		try
		{
			TextureAtlas atlas = GameManager
					.getTextureAtlas(Constants.Pack.BACK_PANE.ordinal());
			// Group.clear() removes the earlier children first, so repeated calls rebuild the
			// border instead of stacking copies of it.
			frameGroup.clear();
			// left up left down horizontal
			for(int i = 0; i < Main.DEPTH; i++)
			{
				for(int j = 0; j < Main.DEPTH; j++)
				{
					// A side shared by a visible and a hidden cell gets its piece only from the
					// hidden cell's branch. A side between two visible cells gets no piece.
					if(!Cube.getCube(i, j).isVisible())
					{
						// The neighbour at j+1 is visible, so its left side needs an edge piece.
						// The bound check comes first, so getCube is never given j equal to DEPTH.
						if(j < Main.DEPTH - 1
								&& Cube.getCube(i, j + 1).isVisible())
						{
							// A corner is added only where the frame turns. That is at the grid
							// edge or where the diagonal cell at i+1, j+1 is hidden. The
							// short-circuit on i == DEPTH-1 keeps i+1 in range.
							if(i == Main.DEPTH - 1
									|| !Cube.getCube(i + 1, j + 1).isVisible())
							{
								ImageBuilder.makeImage(frameGroup, atlas
										.findRegion(Resource.FRAME_LEFTUP),
										Size.makeSize(Main.cellSide,
												Main.cellSide), Position
												.makePoint(
														Cube.getCube(i, j + 1)
																.getPosition().x
																- Main.cellSide
																* 0.125f,
														Cube.getCube(i, j + 1)
																.getPosition().y
																+ Main.cellSide
																* 0.125f));
							}
							// Same rule on the other side: the i == 0 check comes before reading
							// row i-1, and the corner moves down by the same eighth-cell offset.
							if(i == 0
									|| !Cube.getCube(i - 1, j + 1).isVisible())
							{
								ImageBuilder.makeImage(frameGroup, atlas
										.findRegion(Resource.FRAME_LEFTDOWN),
										Size.makeSize(Main.cellSide,
												Main.cellSide), Position
												.makePoint(
														Cube.getCube(i, j + 1)
																.getPosition().x
																- Main.cellSide
																* 0.125f,
														Cube.getCube(i, j + 1)
																.getPosition().y
																- Main.cellSide
																* 0.125f));
							}
							// The vertical edge piece moves only in x, to the left of the visible
							// neighbour.
							ImageBuilder.makeImage(frameGroup, atlas
									.findRegion(Resource.FRAME_LEFTSHU),
									Size.makeSize(Main.cellSide, Main.cellSide),
									Position.makePoint(
											Cube.getCube(i, j + 1)
													.getPosition().x
													- Main.cellSide * 0.125f,
											Cube.getCube(i, j + 1)
													.getPosition().y));
						}
						// Mirror of the j+1 case. The visible cell at j-1 gets right-side pieces
						// offset in +x, and its corners depend on the cells at i±1, j-1.
						if(j > 0 && Cube.getCube(i, j - 1).isVisible())
						{
							if(i == Main.DEPTH - 1
									|| !Cube.getCube(i + 1, j - 1).isVisible())
							{
								ImageBuilder.makeImage(frameGroup, atlas
										.findRegion(Resource.FRAME_RIGHTUP1),
										Size.makeSize(Main.cellSide,
												Main.cellSide), Position
												.makePoint(
														Cube.getCube(i, j - 1)
																.getPosition().x
																+ Main.cellSide
																* 0.125f,
														Cube.getCube(i, j - 1)
																.getPosition().y
																+ Main.cellSide
																* 0.125f));
							}
							if(i == 0
									|| !Cube.getCube(i - 1, j - 1).isVisible())
							{
								ImageBuilder.makeImage(frameGroup, atlas
										.findRegion(Resource.FRAME_RIGHTDOWN),
										Size.makeSize(Main.cellSide,
												Main.cellSide), Position
												.makePoint(
														Cube.getCube(i, j - 1)
																.getPosition().x
																+ Main.cellSide
																* 0.125f,
														Cube.getCube(i, j - 1)
																.getPosition().y
																- Main.cellSide
																* 0.125f));
							}
							ImageBuilder.makeImage(frameGroup, atlas
									.findRegion(Resource.FRAME_RIGHTSHU),
									Size.makeSize(Main.cellSide, Main.cellSide),
									Position.makePoint(
											Cube.getCube(i, j - 1)
													.getPosition().x
													+ Main.cellSide * 0.125f,
											Cube.getCube(i, j - 1)
													.getPosition().y));
						}
						// The visible cell at i+1 gets a horizontal piece shifted down by an
						// eighth of a cell. Together with the i-1 case below, this shows that rows
						// along i are offset in y and columns along j in x.
						if(i < Main.DEPTH - 1
								&& Cube.getCube(i + 1, j).isVisible())
						{
							ImageBuilder.makeImage(frameGroup,
									atlas.findRegion(Resource.FRAME_XIAHENG),
									Size.makeSize(Main.cellSide, Main.cellSide),
									Position.makePoint(
											Cube.getCube(i + 1, j)
													.getPosition().x,
											Cube.getCube(i + 1, j)
													.getPosition().y
													- Main.cellSide * 0.125f));
						}
						// The visible cell at i-1 gets a horizontal piece shifted up by an eighth
						// of a cell.
						if(i > 0 && Cube.getCube(i - 1, j).isVisible())
						{
							ImageBuilder.makeImage(frameGroup,
									atlas.findRegion(Resource.FRAME_SHANGHENG),
									Size.makeSize(Main.cellSide, Main.cellSide),
									Position.makePoint(
											Cube.getCube(i - 1, j)
													.getPosition().x,
											Cube.getCube(i - 1, j)
													.getPosition().y
													+ Main.cellSide * 0.125f));
						}
					}
					else
					{
						// A visible cell has no hidden neighbour beyond the grid edge, so its
						// boundary sides are drawn from its own position. A visible corner cell,
						// such as 0,0, meets two of these checks and gets both pieces.
						if(j == 0)
						{
							ImageBuilder.makeImage(frameGroup, atlas
									.findRegion(Resource.FRAME_LEFTSHU),
									Size.makeSize(Main.cellSide, Main.cellSide),
									Position.makePoint(Cube.getCube(i, j)
											.getPosition().x
											- Main.cellSide * 0.125f, Cube
											.getCube(i, j).getPosition().y));
						}
						if(j == Main.DEPTH - 1)
						{
							ImageBuilder.makeImage(frameGroup, atlas
									.findRegion(Resource.FRAME_RIGHTSHU),
									Size.makeSize(Main.cellSide, Main.cellSide),
									Position.makePoint(Cube.getCube(i, j)
											.getPosition().x
											+ Main.cellSide * 0.125f, Cube
											.getCube(i, j).getPosition().y));
						}
						if(i == 0)
						{
							ImageBuilder.makeImage(frameGroup,
									atlas.findRegion(Resource.FRAME_XIAHENG),
									Size.makeSize(Main.cellSide, Main.cellSide),
									Position.makePoint(
											Cube.getCube(i, j).getPosition().x,
											Cube.getCube(i, j).getPosition().y
													- Main.cellSide * 0.125f));
						}
						if(i == Main.DEPTH - 1)
						{
							ImageBuilder.makeImage(frameGroup, atlas
									.findRegion(Resource.FRAME_SHANGHENG),
									Size.makeSize(Main.cellSide, Main.cellSide),
									Position.makePoint(
											Cube.getCube(i, j).getPosition().x,
											Cube.getCube(i, j).getPosition().y
													+ Main.cellSide * 0.125f));
						}
						// A lower corner goes on a boundary column when there is no row below (i
						// == 0) or the cell below is hidden. This matches the diagonal rule used
						// for hidden cells above.
						if(j == 0
								&& (i == 0 || !Cube.getCube(i - 1, j)
										.isVisible()))
						{
							ImageBuilder.makeImage(frameGroup, atlas
									.findRegion(Resource.FRAME_LEFTDOWN),
									Size.makeSize(Main.cellSide, Main.cellSide),
									Position.makePoint(Cube.getCube(i, j)
											.getPosition().x
											- Main.cellSide * 0.125f, Cube
											.getCube(i, j).getPosition().y
											- Main.cellSide * 0.125f));
						}
						if(j == Main.DEPTH - 1
								&& (i == 0 || !Cube.getCube(i - 1, j)
										.isVisible()))
						{
							ImageBuilder.makeImage(frameGroup, atlas
									.findRegion(Resource.FRAME_RIGHTDOWN),
									Size.makeSize(Main.cellSide, Main.cellSide),
									Position.makePoint(Cube.getCube(i, j)
											.getPosition().x
											+ Main.cellSide * 0.125f, Cube
											.getCube(i, j).getPosition().y
											- Main.cellSide * 0.125f));
						}
						// An upper corner goes on a boundary column when this is the last row or
						// the cell at i+1 is hidden. The short-circuit keeps i+1 inside the grid.
						if(j == 0
								&& (i == Main.DEPTH - 1 || !Cube
										.getCube(i + 1, j).isVisible()))
						{
							ImageBuilder.makeImage(frameGroup, atlas
									.findRegion(Resource.FRAME_LEFTUP),
									Size.makeSize(Main.cellSide, Main.cellSide),
									Position.makePoint(Cube.getCube(i, j)
											.getPosition().x
											- Main.cellSide * 0.125f, Cube
											.getCube(i, j).getPosition().y
											+ Main.cellSide * 0.125f));
						}
						if(j == Main.DEPTH - 1
								&& (i == Main.DEPTH - 1 || !Cube.getCube(i + 1,
										j).isVisible()))
						{
							ImageBuilder.makeImage(frameGroup, atlas
									.findRegion(Resource.FRAME_RIGHTUP1),
									Size.makeSize(Main.cellSide, Main.cellSide),
									Position.makePoint(Cube.getCube(i, j)
											.getPosition().x
											+ Main.cellSide * 0.125f, Cube
											.getCube(i, j).getPosition().y
											+ Main.cellSide * 0.125f));
						}
					}
				}
			}
			// This second pass starts only after the first has added every edge and corner piece,
			// so the inner corners are added to the group after them.
			for(int i = 0; i < Main.DEPTH; i++)
			{
				for(int j = 0; j < Main.DEPTH; j++)
				{
					// Inner corner pieces sit at the hidden cell's own position, with no offset,
					// because they fill the concave angle inside that cell.
					if(!Cube.getCube(i, j).isVisible())
					{
						// left angle
						if(j > 0 && Cube.getCube(i, j - 1).isVisible())
						{
							// Visible cells at j-1 and i-1 form an L around this hidden cell, so
							// it gets the lower-left inner corner. A cell with visible neighbours
							// above and below gets both this piece and the one below.
							if(i > 0 && Cube.getCube(i - 1, j).isVisible())
							{
								ImageBuilder.makeImage(
										frameGroup,
										atlas.findRegion(Resource.FRAME_LEFTDOWNDING1),
										Size.makeSize(Main.cellSide,
												Main.cellSide), Position
												.makePoint(Cube.getCube(i, j)
														.getPosition().x, Cube
														.getCube(i, j)
														.getPosition().y));
							}
							if(i < Main.DEPTH - 1
									&& Cube.getCube(i + 1, j).isVisible())
							{
								ImageBuilder.makeImage(
										frameGroup,
										atlas.findRegion(Resource.FRAME_LEFTUPDING1),
										Size.makeSize(Main.cellSide,
												Main.cellSide), Position
												.makePoint(Cube.getCube(i, j)
														.getPosition().x, Cube
														.getCube(i, j)
														.getPosition().y));
							}
						}
						// right angle
						if(j < Main.DEPTH - 1
								&& Cube.getCube(i, j + 1).isVisible())
						{
							// Mirror of the left case, using the visible neighbour at j+1 together
							// with i-1 or i+1.
							if(i > 0 && Cube.getCube(i - 1, j).isVisible())
							{
								ImageBuilder
										.makeImage(
												frameGroup,
												atlas.findRegion(Resource.FRAME_RIGHTDOWNDING1),
												Size.makeSize(Main.cellSide,
														Main.cellSide), Position
														.makePoint(Cube
																.getCube(i, j)
																.getPosition().x, Cube
																.getCube(i, j)
																.getPosition().y));
							}
							if(i < Main.DEPTH - 1
									&& Cube.getCube(i + 1, j).isVisible())
							{
								ImageBuilder
										.makeImage(
												frameGroup,
												atlas.findRegion(Resource.FRAME_RIGHTUPDING1),
												Size.makeSize(Main.cellSide,
														Main.cellSide), Position
														.makePoint(Cube
																.getCube(i, j)
																.getPosition().x, Cube
																.getCube(i, j)
																.getPosition().y));
							}
						}
					}
				}
			}
		}
		catch(Exception e)
		{
			// The TAG and the exception's stack trace go to the libGDX application log. The method
			// then returns normally, so callers never see the failure.
			Gdx.app.log(TAG, "Exception in createBorder method", e);
		}
	}
}
