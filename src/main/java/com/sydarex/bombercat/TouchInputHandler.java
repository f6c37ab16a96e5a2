package com.sydarex.bombercat;

import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.math.MathUtils;

/**
 * Turns down/move/up events into taps, long presses and swipes on the board.
 */
class TouchInputHandler implements IOnSceneTouchListener 
{

    private Pair<Float> startPosition;
    private Pair<Long> downTime;
	private boolean longPressActive = false;

	@Override
	public boolean onSceneTouchEvent( Scene source, TouchEvent touchData ) 
	{
		
		if( StageScreen.dialogShown )
		{
			// Returning false leaves the event unconsumed while a dialog is shown.
			return false;
		}

		// Touches are swallowed while input is not allowed, as during a scene reload.
		if( !GameGlobals.isInputAllowed() ) return true;

		int powerSelected = (GameGlobals.selectedPower != 0) ? 1 : 0;

		Level levelRef = GameContext.getInstance().level;
		if (levelRef == null) return true;

		if (touchData.isActionDown()) 
		{
			levelRef.blockReasons = new MoveFlags();

			GameGlobals.setLastTouchTag("");
			
			startPosition = new Pair<Float>( touchData.getX(), touchData.getY() ); 
			downTime = new Pair<Long>( System.currentTimeMillis(), 0L );
			// A long press is only armed when the level allows it and no super power is selected.
			longPressActive = levelRef.canUseOrEnter() && ( powerSelected == 0 ); 

			if( longPressActive ) 
			{
				BoardActions.beginArming();
			}

			return true;
		}
		
		else if (touchData.isActionMove()) 
		{
			if (GameGlobals.lastTouchTag.isEmpty()) 
			{
				if (startPosition == null ) return true;

				Pair<Float> moveDelta = new Pair<Float>( touchData.getX() - startPosition.getFirst(), touchData.getY() - startPosition.getSecond() );
				// Moving outside the radius cancels an armed long press.
				if( longPressActive && !ObjectSprites.isWithinRadius( moveDelta ) ) 
				{
					longPressActive = false;
					BoardActions.cancelArming();
				}
			}
			return true;
		}
		
		else if( touchData.isActionUp() ) 
		{
			if( GameGlobals.lastTouchTag.isEmpty() ) 
			{
				if( startPosition == null )
				{
					return true;
				}

				Pair<Float> moveDelta = new Pair<Float>( touchData.getX() - startPosition.getFirst(), touchData.getY() - startPosition.getSecond() );
				Float touchDuration = (float) (System.currentTimeMillis() - downTime.getFirst());

				// Within the radius, under 500 ms is a tap and 500 to 1160 ms cancels a long
				// press. Outside it, a swipe under 5000 ms counts unless a super power is selected.
				if( ObjectSprites.isWithinRadius( moveDelta ) )
				{
					if( touchDuration < 500.0f )
					{
						GameContext.getInstance().engine.runOnUpdateThread( new Runnable() {
				            @Override
				            public void run() {
								BoardActions.handleTap( startPosition );
				            }
	        			});

						if( longPressActive )
						{
							BoardActions.cancelArming();
						}
					}
					else if( longPressActive && ( touchDuration < 1160.0f ) ) 
					{
						// long press cancel.

						BoardActions.cancelArming();
					}
					else if( GameContext.getInstance().level.isPlayerOnOccupiedTile() && !longPressActive && ( powerSelected == 0 ) ) 
					{
						BoardActions.handleNoMove();
					}
				}
				else if( touchDuration < 5000.0f )
				{
					if( powerSelected != 0 )
					{
						return true;
					}
					handleSwipe( moveDelta );
				}
			}
			return true;
		}

		return false;
	}

	// Handles swipe gestures based on direction
	private void handleSwipe( final Pair<Float> moveDelta ) 
	{
	    float horizontal = moveDelta.getFirst();
		float vertical = moveDelta.getSecond();
		
		// Convert coordinates to angle in degrees
		float angle = MathUtils.radToDeg( (float) Math.atan2(-vertical, horizontal));
	    
		final Pair<Integer> direction = new Pair<Integer>( 0, 0 );
		// Outside the iso view, the sectors centre on the axes. The gaps, such as 30 to 60 degrees,
		// give no move.
		if( !GameGlobals.isoView )
		{
			// Swipe right
			if( angle >= -30 && angle <= 30 ) 
			{
			 	direction.set( 1, 0 );
			}
			else if( angle > 60 && angle < 120) 
			{
				direction.set(0, -1);
			}

			// Swipe left
			else if( (angle >= 150) || (angle <= -150) ) 
			{
				direction.set(-1, 0);
			}

			else if (angle > -120 && angle < -60) 
			{
				direction.set(0, 1);
			}
		}
		else
		{
			// Diagonal swipes
	    	if( angle >= -67 && angle <= -7 ) 
			{
				direction.set(1, 0);
			}

			else if( angle > 7 && angle < 67) 
			{
				direction.set(0, -1);
			}

			else if( (angle >= 113) && (angle <= 173) ) 
			{
				direction.set(-1, 0);
			}

			else if (angle > -173 && angle < -113) 
			{
				direction.set(0, 1);
			}
		}
		
		// The move is posted to the engine only when a sector matched and input is still allowed.
		if (!direction.equals(new Pair<>( 0, 0 )) && GameGlobals.isInputAllowed() ) 
		{
				GameContext.getInstance().engine.runOnUpdateThread( new Runnable() {
					@Override
					public void run() {
						BoardActions.moveInDirection( direction );
					}
				});
		}
	    
	}

}
