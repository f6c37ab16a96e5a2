/*
 * Pairs an integer item id with a string value, and converts lists of ids to and from
 * ";"-terminated text such as "4;7;". decode, encode, getId and setId forward to the main methods.
 */
package com.sydarex.bombercat;

import java.util.ArrayList;

public class ItemInfo
 {

    private int itemId;
    private String value;

    @Override
    public String toString()
    {
        // Produces text such as "info it=5 v=abc", and a null value prints as "null".
        StringBuffer sb = new StringBuffer(128);
        sb.append("info");
        sb.append(" ");
        sb.append("it");
        sb.append("=");
        sb.append(itemId);
        sb.append(" ");
        sb.append("v");
        sb.append("=");
        sb.append(value);
        return sb.toString();
    }

    public ItemInfo(final int itemId, String value)
    {
        this.itemId = itemId;
        this.value = value;
    }

    int getItemId() {
        return itemId;
    }

    String getValue() {
        return value;
    }

    void setItemId(int itemId) {
        this.itemId = itemId;
    }

    void setValue(String value) {
        this.value = value;
    }

    // Joins the ids into a ";"-terminated list.
    static String joinItemIds( ArrayList<Integer> list )
    {
        // An empty list gives an empty string, so joining and then parsing returns the same ids.
        StringBuffer sb = new StringBuffer(128);
        for( Integer id : list )
        {
           sb.append( id ); 
           sb.append( ";" ); 
        }

        return sb.toString();
    }

    static ArrayList<Integer> parseItemIds( String line )
    {
        ArrayList<Integer> ints = new ArrayList<Integer>();
        // split drops trailing empty parts and the isEmpty check skips inner ones, so "4;;7;"
        // gives [4, 7] and "" gives an empty list. A non-numeric part throws
        // NumberFormatException.
        for( String s : line.split( ";" ) )
        {
            if( !s.isEmpty() ) 
                ints.add( Integer.parseInt( s ) ); 
        }

        return ints;
    }

    // Other names the callers use.
    static ArrayList<Integer> decode(String line) {
        return parseItemIds(line);
    }

    static String encode(ArrayList<Integer> list) {
        return joinItemIds(list);
    }

    int getId() {
        return getItemId();
    }

    void setId(int id) {
        setItemId(id);
    }
}
