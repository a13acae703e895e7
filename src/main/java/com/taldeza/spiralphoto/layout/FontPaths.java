/*
 * Lists the font files the app bundles, as relative paths under one folder. Each named constant
 * joins FONT_ROOT with a file name, and FONT_FILES repeats most of those paths as literal strings
 * in one ordered, mutable list that callers can walk or index. Interface fields are implicitly
 * public, static and final, so any class can read them, or implement the interface to use the
 * names unqualified.
 */
package com.taldeza.spiralphoto.layout;

import java.util.ArrayList;

/**
 * Declares no methods; it only carries constants.
 */
public interface FontPaths {

    /**
     * Every named constant below starts with this prefix. Each one is a compile-time constant
     * expression, so javac copies the joined string into the classes that use it, and a change
     * here only takes effect in those classes once they are recompiled.
     */
    String FONT_ROOT = "fonts/";

    String ABHAYA_LIBRE_BOLD_TTF = FONT_ROOT + "AbhayaLibre-Bold.ttf";
    /**
     * Resolves to exactly the same path as ABHAYA_LIBRE_BOLD_TTF, so either name loads the same
     * file.
     */
    String ABHAYA_LIBRE_BOLD_FALLBACK_TTF = FONT_ROOT + "AbhayaLibre-Bold.ttf";
    String ABHAYA_LIBRE_MEDIUM_TTF = FONT_ROOT + "AbhayaLibre-Medium.ttf";
    String ABHAYA_LIBRE_REGULAR_TTF = FONT_ROOT + "AbhayaLibre-Regular.ttf";
    String ABHAYA_LIBRE_SEMIBOLD_TTF = FONT_ROOT + "AbhayaLibre-SemiBold.ttf";

    String ADINDA_TTF = FONT_ROOT + "Adinda.ttf";
    String ALEGREYA_REGULAR_OTF = FONT_ROOT + "Alegreya-Regular.otf";
    String ALEO_BOLD_OTF = FONT_ROOT + "Aleo-Bold.otf";
    String ALEO_REGULAR_OTF = FONT_ROOT + "Aleo-Regular.otf";
    /**
     * Some constant names drop parts of the file name, such as "-Regular" here and for
     * FJALLA_ONE_TTF, GREAT_VIBES_TTF and ROUGE_SCRIPT_TTF, so read the string, not the name, to
     * know which file is meant.
     */
    String ALEX_BRUSH_TTF = FONT_ROOT + "AlexBrush-Regular.ttf";
    String AMARILLO_TTF = FONT_ROOT + "Amarillo.ttf";
    String AMATIC_BOLD_TTF = FONT_ROOT + "Amatic-Bold.ttf";
    String ANTONIO_BOLD_TTF = FONT_ROOT + "Antonio-Bold.ttf";
    String ANTONIO_REGULAR_TTF = FONT_ROOT + "Antonio-Regular.ttf";
    String ARVO_BOLD_TTF = FONT_ROOT + "Arvo-Bold.ttf";
    String ASAP_MEDIUM_OTF = FONT_ROOT + "Asap-Medium.otf";
    String BARLOW_BLACK_OTF = FONT_ROOT + "Barlow-Black.otf";
    String BARLOW_BOLD_OTF = FONT_ROOT + "Barlow-Bold.otf";
    String BARLOW_EXTRABOLD_TTF = FONT_ROOT + "Barlow-ExtraBold.ttf";
    String BARLOW_MEDIUM_OTF = FONT_ROOT + "Barlow-Medium.otf";
    String BARLOW_REGULAR_OTF = FONT_ROOT + "Barlow-Regular.otf";
    String BARLOW_SEMIBOLD_OTF = FONT_ROOT + "Barlow-SemiBold.otf";
    String BEBAS_KAI_OTF = FONT_ROOT + "BebasKai.otf";
    String BEBAS_NEUE_BOLD_OTF = FONT_ROOT + "BebasNeueBold.otf";
    String BEBAS_NEUE_BOOK_OTF = FONT_ROOT + "BebasNeueBook.otf";
    String BEBAS_NEUE_REGULAR_OTF = FONT_ROOT + "BebasNeueRegular.otf";
    /**
     * File names keep their own casing, such as this all-lowercase one and the upper-case
     * QUIL_S_T.TTF; nothing here normalizes them, so each string must match its stored file
     * exactly.
     */
    String BERKSHIRE_SWASH_TTF = FONT_ROOT + "berkshireswash-regular.ttf";
    String BTTT_TRIAL_TTF = FONT_ROOT + "BTTTRIAL.ttf";
    String BUTLER_BOLD_OTF = FONT_ROOT + "Butler_Bold.otf";
    String BUTLER_REGULAR_OTF = FONT_ROOT + "Butler_Regular.otf";
    String CARTWHEEL_OTF = FONT_ROOT + "cartwheel.otf";
    String COMFORTAA_REGULAR_TTF = FONT_ROOT + "Comfortaa_Regular.ttf";
    String COOKIE_REGULAR_TTF = FONT_ROOT + "Cookie-Regular.ttf";
    String COOPER_HEWITT_BOLD_OTF = FONT_ROOT + "CooperHewitt-Bold.otf";
    String COOPER_HEWITT_HEAVY_OTF = FONT_ROOT + "CooperHewitt-Heavy.otf";
    String CORMORANT_LIGHT_OTF = FONT_ROOT + "Cormorant-Light.otf";
    String CORMORANT_SEMIBOLD_OTF = FONT_ROOT + "Cormorant-SemiBold.otf";
    String DELIUS_SWASH_CAPS_TTF = FONT_ROOT + "DeliusSwashCaps-Regular.ttf";
    String DIGITALDREAM_FAT_TTF = FONT_ROOT + "DigitaldreamFat.ttf";
    String ELEPHANT_TTF = FONT_ROOT + "Elephant.ttf";
    String FJALLA_ONE_TTF = FONT_ROOT + "FjallaOne-Regular.ttf";
    String FUTURA_TTF = FONT_ROOT + "futura.ttf";
    String GOUDY_TRAJAN_REGULAR_OTF = FONT_ROOT + "GoudyTrajan-Regular.otf";
    String GREAT_VIBES_TTF = FONT_ROOT + "GreatVibes-Regular.ttf";
    String INTRO_SCRIPT_OTF = FONT_ROOT + "IntroScriptR-H2Base.otf";
    String JONATHAN_BALL_OTF = FONT_ROOT + "JonathanBall-Acre-Medium.otf";
    String LANDLIEBE_TTF = FONT_ROOT + "Landliebe.ttf";
    String MATHLETE_BULKY_OTF = FONT_ROOT + "Mathlete-Bulky.otf";
    String METROPOLIS_BLACK_OTF = FONT_ROOT + "Metropolis-Black.otf";
    String MONTSERRAT_BOLD_OTF = FONT_ROOT + "Montserrat-Bold.otf";
    String MONTSERRAT_EXTRABOLD_OTF = FONT_ROOT + "Montserrat-ExtraBold.otf";
    String MONTSERRAT_LIGHT_OTF = FONT_ROOT + "Montserrat-Light.otf";
    String MONTSERRAT_MEDIUM_OTF = FONT_ROOT + "Montserrat-Medium.otf";
    String MONTSERRAT_REGULAR_OTF = FONT_ROOT + "Montserrat-Regular.otf";
    String MONTSERRAT_SEMIBOLD_OTF = FONT_ROOT + "Montserrat-SemiBold.otf";
    String NAUTILUS_OTF = FONT_ROOT + "Nautilus.otf";
    /**
     * The file name carries a style suffix, "BlackShadow01", that the constant name leaves out.
     */
    String NEXA_RUST_SLAB_OTF = FONT_ROOT + "NexaRustSlab-BlackShadow01.otf";
    String NICKAINLEY_NORMAL_OTF = FONT_ROOT + "Nickainley-Normal.otf";
    String OSTRICH_SANS_BLACK_OTF = FONT_ROOT + "OstrichSans-Black.otf";
    String OSTRICH_SANS_MEDIUM_OTF = FONT_ROOT + "OstrichSans-Medium.otf";
    String PACIFICO_TTF = FONT_ROOT + "Pacifico.ttf";
    String PALITOON_OTF = FONT_ROOT + "palitoon.otf";
    String QUICKSAND_BOLD_OTF = FONT_ROOT + "Quicksand-Bold.otf";
    String QUICKSAND_REGULAR_OTF = FONT_ROOT + "Quicksand-Regular.otf";
    String QUIL_S_T_TTF = FONT_ROOT + "QUIL_S_T.TTF";
    String RALEWAY_BOLD_TTF = FONT_ROOT + "Raleway-Bold.ttf";
    String RALEWAY_MEDIUM_TTF = FONT_ROOT + "Raleway-Medium.ttf";
    String REEY_REGULAR_OTF = FONT_ROOT + "Reey-Regular.otf";
    String ROUGE_SCRIPT_TTF = FONT_ROOT + "RougeScript-Regular.ttf";
    String SELIMA_OTF = FONT_ROOT + "selima_.otf";
    String SILENT_REACTION_TTF = FONT_ROOT + "SilentReaction.ttf";
    String TIMES_NEW_ROMAN_TTF = FONT_ROOT + "times-new-roman.ttf";
    String TIMES_NEW_ROMAN_CORSIVO_TTF = FONT_ROOT + "times-new-roman-corsivo.ttf";
    String VIGA_REGULAR_OTF = FONT_ROOT + "Viga-Regular.otf";

    /**
     * Built by double-brace initialization: an anonymous ArrayList subclass whose instance
     * initializer adds the entries once, when the interface is initialized. The reference is final
     * but the list is not, so an add or remove by any caller changes it for every other caller.
     */
    ArrayList<String> FONT_FILES = new ArrayList<String>() {{
        // Entries are literals rather than FONT_ROOT expressions, so they do not follow a change
        // to FONT_ROOT. Not every constant has an entry: of the Abhaya Libre files only SemiBold
        // is listed, and Amarillo is absent.
        add("fonts/AbhayaLibre-SemiBold.ttf");
        add("fonts/Adinda.ttf");
        add("fonts/Alegreya-Regular.otf");
        add("fonts/Aleo-Bold.otf");
        add("fonts/Aleo-Regular.otf");
        add("fonts/AlexBrush-Regular.ttf");
        add("fonts/Amatic-Bold.ttf");
        add("fonts/Antonio-Bold.ttf");
        add("fonts/Antonio-Regular.ttf");
        add("fonts/Arvo-Bold.ttf");
        add("fonts/Asap-Medium.otf");
        add("fonts/Barlow-Black.otf");
        add("fonts/Barlow-Bold.otf");
        add("fonts/Barlow-ExtraBold.ttf");
        add("fonts/Barlow-Medium.otf");
        add("fonts/Barlow-Regular.otf");
        add("fonts/Barlow-SemiBold.otf");
        add("fonts/BebasKai.otf");
        add("fonts/BebasNeueBold.otf");
        add("fonts/BebasNeueBook.otf");
        add("fonts/BebasNeueRegular.otf");
        add("fonts/berkshireswash-regular.ttf");
        add("fonts/BTTTRIAL.ttf");
        add("fonts/Butler_Bold.otf");
        add("fonts/Butler_Regular.otf");
        add("fonts/cartwheel.otf");
        add("fonts/Comfortaa_Regular.ttf");
        add("fonts/Cookie-Regular.ttf");
        add("fonts/CooperHewitt-Bold.otf");
        add("fonts/CooperHewitt-Heavy.otf");
        add("fonts/Cormorant-Light.otf");
        add("fonts/Cormorant-SemiBold.otf");
        add("fonts/DeliusSwashCaps-Regular.ttf");
        add("fonts/DigitaldreamFat.ttf");
        add("fonts/Elephant.ttf");
        add("fonts/FjallaOne-Regular.ttf");
        add("fonts/futura.ttf");
        add("fonts/GoudyTrajan-Regular.otf");
        add("fonts/GreatVibes-Regular.ttf");
        add("fonts/IntroScriptR-H2Base.otf");
        add("fonts/JonathanBall-Acre-Medium.otf");
        add("fonts/Landliebe.ttf");
        add("fonts/Mathlete-Bulky.otf");
        add("fonts/Metropolis-Black.otf");
        add("fonts/Montserrat-Bold.otf");
        add("fonts/Montserrat-ExtraBold.otf");
        add("fonts/Montserrat-Light.otf");
        add("fonts/Montserrat-Medium.otf");
        add("fonts/Montserrat-Regular.otf");
        add("fonts/Montserrat-SemiBold.otf");
        add("fonts/Nautilus.otf");
        add("fonts/Nickainley-Normal.otf");
        add("fonts/OstrichSans-Black.otf");
        add("fonts/OstrichSans-Medium.otf");
        add("fonts/Pacifico.ttf");
        add("fonts/palitoon.otf");
        add("fonts/Quicksand-Bold.otf");
        add("fonts/QUIL_S_T.TTF");
        add("fonts/Raleway-Bold.ttf");
        add("fonts/Raleway-Medium.ttf");
        add("fonts/Reey-Regular.otf");
        add("fonts/RougeScript-Regular.ttf");
        add("fonts/selima_.otf");
        add("fonts/SilentReaction.ttf");
        add("fonts/times-new-roman.ttf");
        add("fonts/times-new-roman-corsivo.ttf");
        add("fonts/Viga-Regular.otf");
        // These two come after Viga instead of at the alphabetical spots their constants hold, so
        // code that picks fonts by position sees them last.
        add("fonts/Quicksand-Regular.otf");
        add("fonts/NexaRustSlab-BlackShadow01.otf");
    }};
}
