/*
 * Represents one board cell: a tile type, an optional object given by type, style, rotation and
 * number, a mark, a visibility flag, its x and y, and the sprites that draw it. Static predicates
 * sort integer codes into groups such as solid, hazard and block, and map angles and directions to
 * unit offsets. Instance checks such as isBlocked, isPassable and isActiveTile combine those
 * groups with the mark and objectNumber. toString writes the non-default fields as key=value text,
 * and the alias getters return the same fields under other names.
 */
package com.sydarex.bombercat;

import org.andengine.entity.sprite.Sprite;

public class Tile
 {

	final static int[] basicTileTypes = {
		1, 4, 3, 5, 2, 6, 7, 8, 9, 10, 11
	};

	final static int[] tileTypeCodes = {
		1, 4, 3, 11,
		5, 2, 10, 12, 13, 14,
		1, 2, 3, 22,
		6, 10, 24, 27, 25, 17,
		19, 18, 74,
		82, 54,
		55, 60, 65, 58, 66,
		59, 62, 61, 63, 64,
		20, 21, 4,
		5, 12, 13
	};

	/**
	 * 0 means no object: clearObject sets it, and toString then writes no object fields.
	 */
	private int objectType = 0;
	/**
	 * 1 is the default style, left out of toString and returned by getStyleOrDefault for any
	 * object but type 7.
	 */
	private int objectStyle = 1;

	sprite.Actor primaryModel;
	Sprite secondaryModel;

	Tile() 
	{
	}
	
	/**
	 * Thirteen codes count as solid, and isOccupied and isBlocked both rely on this list.
	 */
	static boolean isSolidType( int objectType ) 
	{
		return 
			( objectType == 1 ) ||
			( objectType == 2 ) ||
			( objectType == 3 ) ||
			( objectType == 20 ) ||
			( objectType == 7 ) ||
			( objectType == 10 ) ||
			( objectType == 12 ) ||
			( objectType == 14 ) ||
			( objectType == 13 ) ||
			( objectType == 15 ) ||
			( objectType == 16 ) ||
			( objectType == 24 ) ||
			( objectType == 27 )
			;
	}
	
	static boolean isTypeTwo( int objectType ) 
	{
		return ( objectType == 2 );
	}
	
	/**
	 * Every code true here is also a hazard, because isHazardType includes the block codes and 73
	 * and 74.
	 */
	static boolean isSpecialType( int elementType )
	{
		return isBlockType( elementType ) || ( 74 == elementType ) || ( 73 == elementType );
	}
	
	static boolean isHazardType( int elementType )
	{
		return 
				( 82 == elementType ) ||
				( 52 == elementType ) ||	
				( 53 == elementType ) ||						
				( 51 == elementType ) ||
				( 54 == elementType ) ||
				( 73 == elementType ) ||							
				( 74 == elementType ) ||
				( 71 == elementType ) ||						
				( 81 == elementType ) ||
				isBlockType( elementType )
				; 
	}

	static boolean isBlockType( int elementType )
	{
		return 
				( 55 == elementType ) ||
				( 58 == elementType ) ||	
				( 59 == elementType ) ||						
				( 60 == elementType ) ||
				( 61 == elementType ) ||							
				( 62 == elementType ) ||							
				( 63 == elementType ) ||							
				( 64 == elementType ) ||							
				( 65 == elementType ) ||							
				( 66 == elementType )								
				;								
	}

	static int getTypeGroup( int tileType )
	{
		return 
			( tileType == 73 ) ||
			( tileType == 74 ) ? 2 : 0
		;
	}
	
	static int getTypeCategory( int tileType ) 
	{
		// Checked in order: 10 gives 8, 21 or 27 gives 2, 12 or 13 gives 9, 17 or 18 gives 3, and
		// any other code gives 1.
		return 
			( tileType == 10 ) ? 8 :
			( tileType == 21 ) ||
			( tileType == 27 ) ? 2 :
			( tileType == 12 ) ||
			( tileType == 13 ) ? 9 :
		 	( tileType == 17 ) ||
		 	( tileType == 18 )
			 ? 3 : 
		 		1
			;
	}
	
	static int getTypeClass( int tileType ) 
	{
		// Codes 1, 2, 7, 8 and 9 give 3, code 3 gives 2, and everything else gives 1.
		return 
			( tileType == 1 ) ||
			( tileType == 2 ) ||
			( tileType == 7 ) ||
			( tileType == 8 ) ||
			( tileType == 9 ) ? 3 :
			( tileType == 3 ) ? 2 : 1
			;
	}
	
	static int getRotationFor( int tileType ) 
	{
		return ( tileType == 6 ) ||
				( tileType == 7 ) ? 90 : 0		
				;
	}
	
	static int getStyleOrDefault( Tile tile )
	{
		// Only a type 7 object reports its own style, and any other type yields 1 even when a
		// style was set.
		if( 7 == tile.getObjectType() ) return tile.getObjectStyle();
		return 1;
	}

	boolean isMarked()
	{
		return marked;
	}

	boolean isOccupied()
	{
		// A marked tile counts as occupied whatever its object.
		return marked || isSolidType( objectType );
	}
	
	boolean isCrate()
	{
		return objectType == 7;
	}
	
	static Pair<Integer> directionFromAngle( int rot )
	{		
		// 0 maps to (0, -1), 90 to (1, 0), 180 to (0, 1) and 270 to (-1, 0); any other angle, such
		// as 45, gives (0, 0).
		switch( rot )
		{
		case 0 : return new Pair<Integer>( 0, -1 ); 
		case 90: return new Pair<Integer>( 1, 0 );
		case 180: return new Pair<Integer>( 0, 1 );
		case 270: return new Pair<Integer>( -1, 0 );
		}
		return new Pair<Integer>( 0, 0 );
	}

	static Pair<Integer> reverseDirection( Pair<Integer> dir )
	{
		// Turns a straight direction a quarter turn: (1, 0) becomes (0, 1), (0, 1) becomes (-1,
		// 0), (-1, 0) becomes (0, -1) and (0, -1) becomes (1, 0). A diagonal or (0, 0) gives (0,
		// 0).
		if( dir.getFirst() > 0  && dir.getSecond() == 0 )
		{
			// right dir.
			return new Pair<Integer>( 0, 1 );
		}
		else if( dir.getFirst() == 0 )
			{
					if( dir.getSecond() > 0 )
				{
					return new Pair<Integer>( -1, 0 );
				}
				else if( dir.getSecond() < 0 )
				{
					return new Pair<Integer>( 1, 0 );
				}
		}
		else if( dir.getFirst() < 0 && dir.getSecond() == 0 )
		{
			// left dir.
			return new Pair<Integer>( 0, -1 );
		}

		return new Pair<Integer>( 0, 0 );
	}

	static Pair<Integer> clampDirection( Pair<Integer> dir )
	{
		// Turns the opposite way to reverseDirection: (1, 0) becomes (0, -1), (0, 1) becomes (1,
		// 0), (-1, 0) becomes (0, 1) and (0, -1) becomes (-1, 0). Other inputs give (0, 0).
		if( dir.getFirst() > 0  && dir.getSecond() == 0 )
		{
			// right dir.
			return new Pair<Integer>( 0, -1 );
		}
		else if( dir.getFirst() == 0 )
			{
					if( dir.getSecond() > 0 )
				{
					return new Pair<Integer>( 1, 0 );
				}
				else if( dir.getSecond() < 0 )
				{
					return new Pair<Integer>( -1, 0 );
				}
		}
		else if( dir.getFirst() < 0 && dir.getSecond() == 0 )
		{
			// left dir.
			return new Pair<Integer>( 0, 1 );
		}

		return new Pair<Integer>( 0, 0 );
	}

	static Pair<Integer> rotationOffset( Tile tile )
	{
		Pair<Integer> offset = new Pair<Integer>( 0, 0 );

		// Only type 7 objects get an offset: rotation 0 gives (-1, 0), 90 gives (0, 1), 180 gives
		// (1, 0) and 270 gives (0, -1). Other rotations and types stay (0, 0).
		if( 7 == tile.getObjectType() )
		{
			if( tile.getObjectRotation() == 0 )
			{
				offset.set( -1, 0 );
			}
			else if( tile.getObjectRotation() == 90 )
			{
				offset.set( 0, 1 );
			}
			else if( tile.getObjectRotation() == 180 )
			{
				offset.set( 1, 0 );
			}
			else if( tile.getObjectRotation() == 270 )
			{
				offset.set( 0, -1 );
			}
		}
			
		return offset;
	}


	private boolean marked = false;
	private boolean visible = true;
	private int tileType = 0;
	/**
	 * Coordinates stay -1 until setX and setY run, and toString writes them as they are.
	 */
	private int tileX = -1;
	private int tileY = -1;
	private int objectRotation = 0; 
	private int objectNumber = 1;

	void setTileType( int type ) {
		this.tileType = type;
	}

	int getTileType() {
		return tileType;
	}

	void setMarked( boolean mark ) {
		this.marked = mark;
	}

	public void setX( int x )
	{
		this.tileX = x;
	}

	public void setY( int y )
	{
		this.tileY = y;
	}

	void setObjectType( int objectType ) {
		this.objectType = objectType;
	}

	int getObjectType() {
		return this.objectType;
	}

	void setObjectNumber( int number ) {
		this.objectNumber = number;
	}

	int getObjectNumber() {
		return this.objectNumber;
	}

	void setObjectStyle( int style )
	{
		objectStyle = style;
	}

	int getObjectStyle() 
	{
		return objectStyle;
	}
	
	void setObjectRotation( int rot )
	{
		objectRotation = rot;
	}

	int getObjectRotation() 
	{
		return objectRotation;
	}
	
	void setVisible( boolean visible )
	{
		this.visible = visible;
	}
	
	boolean isVisible()
	{
		return visible;
	}

	boolean isBlocked() 
	{
		// Type 27 does not use the solid list: it blocks only while objectNumber is not 1, so
		// objectNumber 2 blocks.
		return ( 27 == objectType ) ? ( 1 != objectNumber ) : isSolidType( objectType );
	}
	
	boolean isLaunchable( Level level )
	{ 
		// By operator precedence this is type 21, 22 or 23 with objectNumber 1, or else type 27
		// with any number.
		return ( ( 21 == objectType ) || ( 22 == objectType ) || ( 23 == objectType ) ) &&
				( objectNumber == 1 ) || ( 27 == objectType );
	}

	boolean isPassable( Level level )
	{
		// An unmarked tile passes with objects 1, 2, 7, 15, 16 or 24, or with 10 when
		// level.noLowTiles(objectNumber) holds. Type 13 passes even when marked, and nothing else
		// does.
		if( !marked )
		{
			if( ( 1 == objectType ) || ( 2 == objectType ) || ( 7 == objectType ) ||
				( ( 10 == objectType ) && level.noLowTiles( objectNumber ) ) ) return true;
			if( ( 15 == objectType ) || ( 16 == objectType ) || ( 24 == objectType ) ) return true;
		}
		return ( 13 == objectType );
	}
	
	void finishAction( boolean performExtendedReset )
	{
		setMarked( false );
		// Tile types 2 and 10 survive a plain finish and are cleared to 0 only when
		// performExtendedReset is true, while the mark is always cleared.
		if( ( ( tileType != 2 ) && ( tileType != 10 ) ) || performExtendedReset ) setTileType( 0 ); 
	}
	
	void resetTile( boolean performExtendedReset )
	{
		// The object is removed first, and finishAction then clears the mark and, depending on the
		// type, the tile type.
		clearObject();
		finishAction( performExtendedReset );	
	}

	boolean isPortal() 
	{ 
		return ( 18 == objectType ) || ( 28 == objectType );
	}

	boolean isActiveTile() 
	{ 
		// Needs tile type 5 and no mark. Type 27 is listed so it counts even when objectNumber 1
		// keeps isBlocked false.
		return ( tileType == 5 ) && !marked &&
			( isBlocked() || ( objectType == 4 ) ||
			  ( objectType == 5 ) ||
			  ( objectType == 17 ) ||
			  ( objectType == 19 ) ||
			  ( objectType == 22 ) ||
			  ( objectType == 23 ) ||	
              ( objectType == 25 ) ||
              ( objectType == 27 )
			)
		;
	}
	
	void clearObject() 
	{
		setObjectType( 0 );
	}
	
	@Override
	public String toString()
	{
		// A tile of type 0 gives an empty string, so empty cells add no text.
		if( tileType == 0 ) return "";

		StringBuffer sb = new StringBuffer( 128 );
		sb.append( "tile" );
		sb.append( " " ); 
		sb.append( "x" );
		sb.append( "=" );
		sb.append( tileX );
		sb.append( " " );
		sb.append( "y" );
		sb.append( "=" );
		sb.append( tileY );
		sb.append( " " );
		sb.append( "tt" );
		sb.append( "=" );
		sb.append( tileType );
		sb.append( " " );
		// Only non-default fields are written, each with a trailing space: tile 3,4 of type 5
		// holding object 7 at rotation 90 gives "tile x=3 y=4 tt=5 ot=7 or=90 ".
		if( objectType != 0 ) 
		{
			sb.append( "ot" );
			sb.append( "=" );
			sb.append( objectType );
			sb.append( " " );
			if( objectStyle != 1 )
			{
				sb.append( "os" );
				sb.append( "=" );
				sb.append( objectStyle );
				sb.append( " " );
			}
			if( objectRotation != 0 )
			{
				sb.append( "or" );
				sb.append( "=" );
				sb.append( objectRotation );
				sb.append( " " );
			}
			if( objectNumber != 1 )
			{
				sb.append( "on" );
				sb.append( "=" );
				sb.append( objectNumber );
				sb.append( " " );
			}
		} 
    	return sb.toString(); 
	}

	void copyFrom(Tile sourceTile) 
	{
		// Copies the data fields only, and leaves this tile's sprite references as they were.
		this.setTileType( sourceTile.tileType );
		this.setObjectType( sourceTile.getObjectType() );
		this.setObjectStyle( sourceTile.getObjectStyle() );
		this.setObjectRotation( sourceTile.getObjectRotation() ); 
		this.setObjectNumber( sourceTile.getObjectNumber() ); 
		this.setX( sourceTile.getX() ); 
		this.setY( sourceTile.getY() ); 
		this.setMarked( sourceTile.isMarked() ); 
		this.setVisible( sourceTile.isVisible() ); 
	}

	public Tile(Tile sourceTile)
	{
		// Field initializers run before this call, copyFrom then overwrites every data field, and
		// the sprite references stay null.
		copyFrom( sourceTile ); 
	}

	public int getX()
	{
		return tileX;
	}

	public int getY()
	{
		return tileY;
	}

	// The board view's sprites for this tile: the cell sprite (also read as primaryModel) and the object sprite (also
	// read as sprite, on which Step sets a frame; written together).
	sprite.Actor cellSprite;
	sprite.Sprite entitySprite;
	sprite.Actor sprite;

	// Other names the callers use for the members above.
	int getCellType()
	{
		return getTileType();
	}

	int getGroundType()
	{
		return getTileType();
	}

	int getEntityType()
	{
		return getObjectType();
	}

	int getEntityVariant()
	{
		return getObjectStyle();
	}

	int getEntityRotation()
	{
		return getObjectRotation();
	}

	int getEntityLayer()
	{
		return getObjectNumber();
	}

	/**
	 * A marked tile draws its object in the other frame (getDirectionFrame's marked flag).
	 */
	boolean isMirrored()
	{
		return isMarked();
	}

	/**
	 * Element codes (map elements, not tile objects) are the hazard codes, as in the editor
	 * palette.
	 */
	static boolean isElementType( int code )
	{
		return isHazardType( code );
	}

	/**
	 * Only a block placed where a block is active triggers that block.
	 */
	static boolean isExclusiveElement( int code )
	{
		return isBlockType( code );
	}
}
