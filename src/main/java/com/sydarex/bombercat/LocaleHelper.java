/*
 * Picks the UI language index and scales text size for it. loadLanguage reads the saved language
 * from the profile and falls back to the device language when that is empty. applyLanguage then
 * maps the code to languageIndex, which getTextScale reads.
 */
package com.sydarex.bombercat;

import android.content.res.Resources;
import android.os.Build;

class LocaleHelper 
{
    static int languageIndex = 0;
    /**
     * Each code's position in this array is the index applyLanguage assigns to it.
     */
    static final String[] SUPPORTED_LANGUAGES = { "en", "ru", "ja", "ko", "es", "de", "fr", "pl", "uk", "it", "pt", "cs", "sl" };
	static String languageCode;
	static boolean localeReady = true;
    static String systemLanguage;			

    static float getBaseTextScale() 
    {
		// Scales with tileUnit: a tileUnit of 64 gives 64 * 0.45 / 32 = 0.9.
		return GameGlobals.tileUnit * 0.45f / 32.f;
	}

    // Text scale adjusted per language.
    static float getTextScale()
    {
        // Indexes 1, 4, 5, 7, 9 and 10 use 0.8, 2 uses 0.85, 6 and 8 use 0.9, 11 uses 0.95 and the
        // rest 1.0. With a base of 0.9, Russian (index 1) gives 0.72.
        return getBaseTextScale() *
        (
                ( languageIndex == 1 ) || ( languageIndex == 4 ) ||
                ( languageIndex == 5 ) || ( languageIndex == 7 ) || ( languageIndex == 9 ) || ( languageIndex == 10 ) ? 0.8f : 
                ( languageIndex == 2 ) ? 0.85f  :  
			        ( languageIndex == 8 ) || ( languageIndex == 6 ) ? 0.9f  :
					( languageIndex == 11 ) ? 0.95f : 1.0f  
        );
    }
    
    static String detectSystemLanguage()
    {
        // From Android N on, the first locale of the list is used, and before that the single
        // locale field. The result is also kept in systemLanguage.
        systemLanguage  = ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ) ?
            Resources.getSystem().getConfiguration().getLocales().get( 0 ).getLanguage() :
            Resources.getSystem().getConfiguration().locale.getLanguage();
        
        return systemLanguage;
    }

	static void loadLanguage() 
	{
		languageCode = ProfileManager.getInstance().getLanguage();
        
        if( languageCode.isEmpty() )
            languageCode = detectSystemLanguage();

		applyLanguage( languageCode.toLowerCase() );
    }

	static private void applyLanguage( final String lang ) 
	{
		if ( lang.equals("en" ) )
		languageIndex = 0;

		else if ( lang.equals("ru" ) )
		languageIndex = 1;

		else if ( lang.equals("pl" ) )
		languageIndex = 7;

		else if ( lang.equals("it" ) )
		languageIndex = 9;

		else if ( lang.equals("de" ) )
		languageIndex = 5;

		else if ( lang.equals("uk" ) )
		languageIndex = 8;
	
        
        else if ( lang.equals("es" ) )
		languageIndex = 4;

		else if ( lang.equals("cs" ) )
		languageIndex = 11;
            
		else if ( lang.equals("ja" ) )
		languageIndex = 2;

		else if ( lang.equals("pt" ) )
		languageIndex = 10;
	
        
		else if ( lang.equals("fr" ) )
		languageIndex = 6;

		else if ( lang.equals("ko" ) )
		languageIndex = 3;

		else if ( lang.equals("sl" ) )
		languageIndex = 12;
			
        // default.
        else {
            // An unmatched code falls back to English and also rewrites languageCode. A matched
            // code leaves languageCode as it was read, in its original case.
            languageIndex = 0;
            languageCode = "en";
        }
	}
}
