/*
 * Holds the built-in catalogue as shared static data: twelve FrameCategory themes, twenty
 * background drawables, overlay and frame drawable tables, seven style names, and twenty-five
 * two-slot FrameTemplate instances. Each template is built at class initialization through
 * FrameTemplate's public constructor, which also works out its orientation. Each slot is built
 * through FrameSlot's seven-argument constructor. Slot rectangles use the same 720 by 480 units as
 * each template's designWidth and designHeight.
 */
package com.Syrator.TwinPhotoFrames.model;

import com.Syrator.TwinPhotoFrames.R;

import java.util.ArrayList;

/**
 * Every field of an interface is implicitly public, static and final. Final only fixes the
 * references, so the arrays, the templates list and the FrameTemplate and FrameSlot objects in it
 * stay mutable and are shared by all code that reads them. backgrounds uses boxed Integer
 * elements, unlike the int arrays here.
 */
public interface FrameConstants {

    /**
     * All twelve themes use the same drawable for icon and thumbnail, and sampleRes 0; each
     * thumbnailRes has exactly one entry.
     */
    public static final FrameCategory[] themes = new FrameCategory[] {
            new FrameCategory("Candy", R.drawable.ic_launcher_background, 0, new int[]{R.drawable.ic_launcher_background}),
            new FrameCategory("Birthday", R.drawable.ic_launcher_background, 0, new int[]{R.drawable.ic_launcher_background}),
            new FrameCategory("Bird", R.drawable.ic_launcher_background, 0, new int[]{R.drawable.ic_launcher_background}),
            new FrameCategory("Emoji", R.drawable.ic_launcher_background, 0, new int[]{R.drawable.ic_launcher_background}),
            new FrameCategory("Emotion", R.drawable.ic_launcher_background, 0, new int[]{R.drawable.ic_launcher_background}),
            new FrameCategory("Feather", R.drawable.ic_launcher_background, 0, new int[]{R.drawable.ic_launcher_background}),
            new FrameCategory("Love", R.drawable.ic_launcher_background, 0, new int[]{R.drawable.ic_launcher_background}),
            new FrameCategory("Pop", R.drawable.ic_launcher_background, 0, new int[]{R.drawable.ic_launcher_background}),
            new FrameCategory("Sparkle", R.drawable.ic_launcher_background, 0, new int[]{R.drawable.ic_launcher_background}),
            new FrameCategory("Text", R.drawable.ic_launcher_background, 0, new int[]{R.drawable.ic_launcher_background}),
            new FrameCategory("Tree", R.drawable.ic_launcher_background, 0, new int[]{R.drawable.ic_launcher_background}),
            new FrameCategory("Xoxo", R.drawable.ic_launcher_background, 0, new int[]{R.drawable.ic_launcher_background}),


    };

    /*
     * backgrounds
     */
    public static final Integer[] backgrounds = {
            R.drawable.background1,
            R.drawable.background2,
            R.drawable.background3,
            R.drawable.background4,
            R.drawable.background5,
            R.drawable.background6,
            R.drawable.background7,
            R.drawable.background8,
            R.drawable.background9,
            R.drawable.background10,
            R.drawable.background11,
            R.drawable.background12,
            R.drawable.background13,
            R.drawable.background14,
            R.drawable.background15,
            R.drawable.background16,
            R.drawable.background17,
            R.drawable.background18,
            R.drawable.background19,
            R.drawable.background20,
    };



    /**
     * Two entries; the first holds 0 instead of an R.drawable id, so code reading index 0 gets no
     * drawable id.
     */
    public static final int[] overlays = new int[] {
            0,
            R.drawable.ic_launcher_background,

    };

    /**
     * Seven entries, all the same drawable, matching the seven styleNames, so any index from 0 to
     * 6 is valid in both arrays.
     */
    public static final int[] frameRes = new int[] {
            R.drawable.ic_launcher_background,
            R.drawable.ic_launcher_background,
            R.drawable.ic_launcher_background,
            R.drawable.ic_launcher_background,
            R.drawable.ic_launcher_background,
            R.drawable.ic_launcher_background,
            R.drawable.ic_launcher_background,
    };

    public static final String[] styleNames = new String[] {
            "Simple",
            "Classic",
            "Starter",
            "Ultimate",
            "Minimal",
            "Featured",
            "Cool",
    };

    /*
     * frame templates; image and preview are given as resource ids in string form
     */
    public static final ArrayList<FrameTemplate> templates = new ArrayList<FrameTemplate>() {
        {

            // Each entry calls FrameTemplate(frameId, slots, overlays, imagePath, imageUrl,
            // designWidth, designHeight, slotCount). overlays is null, which clearCache tolerates.
            // The 720 by 480 design gives a ratio of 1.5, so the constructor sets LANDSCAPE. Each
            // slot list is a double-brace ArrayList, an anonymous subclass whose initializer adds
            // the slots while the interface initializes.
            add(new FrameTemplate(1, new ArrayList<FrameSlot>() {
                {

                    // FrameSlot(left, top, width, height, hasOverlay, flipped, frameSource): this
                    // slot covers x 39 to 303 and y 38 to 235, and its maxWidth and maxHeight
                    // default to 264 and 197.
                    add(new FrameSlot(39f, 38f, 264f, 197f, false, false, null));
                    // flipped is true for the second slot in every template here. This slot spans
                    // x 144 to 404 and y 263 to 455, so it sits below the first rather than beside
                    // it and stays inside the 480 design height.
                    add(new FrameSlot(144f, 263f, 260f, 192f, false, true, null));




                }
            }, null, "2131230848", "2131230907", 720f, 480f, 2));


            // Both source strings are all digits, so FrameTemplate.loadBitmap decodes imagePath as
            // a resource and loadInto passes imageUrl to Glide as an Integer; the same holds for
            // every template here.
            add(new FrameTemplate(1, new ArrayList<FrameSlot>() {
                {

                    add(new FrameSlot(8f, 90f, 313f, 313f, false, false, null));
                    // Slots need not match in size: 313 by 313 at x 8 and 298 by 302 at x 404,
                    // which ends at 702 of 720.
                    add(new FrameSlot(404f, 92f, 298f, 302f, false, true, null));

                }
            }, null, "2131230859", "2131230918", 720f, 480f, 2));


            add(new FrameTemplate(1, new ArrayList<FrameSlot>() {
                {

                    add(new FrameSlot(56f, 21f, 303f, 389f, false, false, null));
                    add(new FrameSlot(365f, 51f, 300f, 389f, false, true, null));

                }
            }, null, "2131230866", "2131230925", 720f, 480f, 2));


            add(new FrameTemplate(1, new ArrayList<FrameSlot>() {
                {

                    add(new FrameSlot(51f, 25f, 288f, 357f, false, false, null));
                    // Equal 288 by 357 slots at x 51 and 361 leave a 22-unit gap, from 339 to 361.
                    add(new FrameSlot(361f, 25f, 288f, 357f, false, true, null));

                }
            }, null, "2131230867", "2131230926", 720f, 480f, 2));


            add(new FrameTemplate(1, new ArrayList<FrameSlot>() {
                {

                    add(new FrameSlot(52f, 51f, 308f, 384f, false, false, null));
                    add(new FrameSlot(359f, 51f, 308f, 384f, false, true, null));

                }
            }, null, "2131230868", "2131230927", 720f, 480f, 2));


            add(new FrameTemplate(1, new ArrayList<FrameSlot>() {
                {

                    add(new FrameSlot(56f, 54f, 234f, 300f, false, false, null));
                    // The second slot is only 165 wide, from x 443 to 608, and sits lower, ending
                    // at y 405 against 354 for the first.
                    add(new FrameSlot(443f, 106f, 165f, 299f, false, true, null));

                }
            }, null, "2131230869", "2131230928", 720f, 480f, 2));


            add(new FrameTemplate(1, new ArrayList<FrameSlot>() {
                {

                    add(new FrameSlot(94f, 114f, 241f, 239f, false, false, null));
                    add(new FrameSlot(390f, 114f, 241f, 239f, false, true, null));

                }
            }, null, "2131230870", "2131230929", 720f, 480f, 2));


            add(new FrameTemplate(1, new ArrayList<FrameSlot>() {
                {

                    add(new FrameSlot(75f, 48f, 272f, 390f, false, false, null));
                    add(new FrameSlot(381f, 48f, 264f, 387f, false, true, null));

                }
            }, null, "2131230871", "2131230930", 720f, 480f, 2));


            add(new FrameTemplate(1, new ArrayList<FrameSlot>() {
                {

                    add(new FrameSlot(134f, 116f, 262f, 341f, false, false, null));
                    add(new FrameSlot(407f, 116f, 253f, 340f, false, true, null));

                }
            }, null, "2131230872", "2131230931", 720f, 480f, 2));


            add(new FrameTemplate(1, new ArrayList<FrameSlot>() {
                {

                    add(new FrameSlot(63f, 105f, 220f, 283f, false, false, null));
                    add(new FrameSlot(419f, 105f, 220f, 283f, false, true, null));

                }
            }, null, "2131230849", "2131230908", 720f, 480f, 2));


            add(new FrameTemplate(1, new ArrayList<FrameSlot>() {
                {

                    add(new FrameSlot(96f, 75f, 225f, 332f, false, false, null));
                    add(new FrameSlot(393f, 70f, 225f, 332f, false, true, null));

                }
            }, null, "2131230850", "2131230909", 720f, 480f, 2));


            add(new FrameTemplate(1, new ArrayList<FrameSlot>() {
                {

                    add(new FrameSlot(86f, 66f, 240f, 345f, false, false, null));
                    add(new FrameSlot(378f, 66f, 240f, 345f, false, true, null));

                }
            }, null, "2131230851", "2131230910", 720f, 480f, 2));


            add(new FrameTemplate(1, new ArrayList<FrameSlot>() {
                {

                    add(new FrameSlot(56f, 158f, 272f, 195f, false, false, null));
                    // Wide, short slots of 272 by 195 each, one unit apart vertically (158 against
                    // 157).
                    add(new FrameSlot(395f, 157f, 272f, 195f, false, true, null));

                }
            }, null, "2131230852", "2131230911", 720f, 480f, 2));


            add(new FrameTemplate(1, new ArrayList<FrameSlot>() {
                {

                    add(new FrameSlot(75f, 103f, 227f, 280f, false, false, null));
                    add(new FrameSlot(425f, 103f, 227f, 280f, false, true, null));

                }
            }, null, "2131230853", "2131230912", 720f, 480f, 2));


            add(new FrameTemplate(1, new ArrayList<FrameSlot>() {
                {

                    add(new FrameSlot(97f, 106f, 199f, 276f, false, false, null));
                    add(new FrameSlot(432f, 106f, 199f, 276f, false, true, null));

                }
            }, null, "2131230854", "2131230913", 720f, 480f, 2));


            add(new FrameTemplate(1, new ArrayList<FrameSlot>() {
                {

                    add(new FrameSlot(83f, 84f, 254f, 307f, false, false, null));
                    add(new FrameSlot(382f, 84f, 254f, 307f, false, true, null));

                }
            }, null, "2131230855", "2131230914", 720f, 480f, 2));


            add(new FrameTemplate(1, new ArrayList<FrameSlot>() {
                {

                    add(new FrameSlot(27f, 75f, 323f, 281f, false, false, null));
                    add(new FrameSlot(377f, 75f, 323f, 281f, false, true, null));

                }
            }, null, "2131230856", "2131230915", 720f, 480f, 2));


            add(new FrameTemplate(1, new ArrayList<FrameSlot>() {
                {

                    add(new FrameSlot(96f, 111f, 225f, 303f, false, false, null));
                    add(new FrameSlot(407f, 111f, 225f, 303f, false, true, null));

                }
            }, null, "2131230857", "2131230916", 720f, 480f, 2));


            add(new FrameTemplate(1, new ArrayList<FrameSlot>() {
                {

                    add(new FrameSlot(122f, 167f, 216f, 292f, false, false, null));
                    add(new FrameSlot(381f, 167f, 216f, 292f, false, true, null));

                }
            }, null, "2131230858", "2131230917", 720f, 480f, 2));


            add(new FrameTemplate(1, new ArrayList<FrameSlot>() {
                {

                    add(new FrameSlot(18f, 14f, 334f, 195f, false, false, null));
                    // The slots differ in size and height: the first reaches x 352 and y 209, the
                    // second x 701 and y 246.
                    add(new FrameSlot(373f, 23f, 328f, 223f, false, true, null));

                }
            }, null, "2131230860", "2131230919", 720f, 480f, 2));



            add(new FrameTemplate(1, new ArrayList<FrameSlot>() {
                {

                    add(new FrameSlot(51f, 28f, 269f, 398f, false, false, null));
                    add(new FrameSlot(401f, 28f, 269f, 398f, false, true, null));

                }
            }, null, "2131230861", "2131230920", 720f, 480f, 2));


            add(new FrameTemplate(1, new ArrayList<FrameSlot>() {
                {

                    add(new FrameSlot(42f, 0f, 319f, 474f, false, false, null));
                    // The second slot spans the full 480 design height from y 0 and ends at x 716,
                    // leaving 4 units on the right; the first ends at x 361 and y 474.
                    add(new FrameSlot(368f, 0f, 348f, 480f, false, true, null));

                }
            }, null, "2131230862", "2131230921", 720f, 480f, 2));


            add(new FrameTemplate(1, new ArrayList<FrameSlot>() {
                {

                    add(new FrameSlot(55f, 41f, 312f, 398f, false, false, null));
                    // Its bottom edge lands exactly on the design height: 63 plus 417 is 480.
                    add(new FrameSlot(363f, 63f, 350f, 417f, false, true, null));

                }
            }, null, "2131230863", "2131230922", 720f, 480f, 2));


            add(new FrameTemplate(1, new ArrayList<FrameSlot>() {
                {

                    add(new FrameSlot(10f, 101f, 328f, 303f, false, false, null));
                    // Starting at x 10, the first slot ends at 338; the second runs from 375 to
                    // 697.
                    add(new FrameSlot(375f, 95f, 322f, 320f, false, true, null));

                }
            }, null, "2131230864", "2131230923", 720f, 480f, 2));


            // Last of twenty-five entries. Every one has frameId 1 and slotCount 2, so frameId
            // does not tell templates apart but their list position does.
            add(new FrameTemplate(1, new ArrayList<FrameSlot>() {
                {

                    add(new FrameSlot(23f, 20f, 315f, 424f, false, false, null));
                    add(new FrameSlot(373f, 29f, 311f, 427f, false, true, null));

                }
            }, null, "2131230865", "2131230924", 720f, 480f, 2));
        }
    };


}
