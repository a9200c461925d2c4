/*
 * Shows a series of full-screen instruction pages about managing the words in one spelling test,
 * and moves to the next page each time a touch is released. update runs a small state machine over
 * the static displayedInstruction field: MANAGE, then SCROLL, SELECT and ADD, after which it
 * either opens ManageTestContentsScreen straight away when Assets.pup is true or first passes
 * through LITE and REG. present reads the same field each frame and draws that page as centred
 * lines of small font over a full-screen dialog box, with a right arrow in the corner. Touches are
 * ignored until a countdown started at 1 has been run below zero by the per-frame deltaTime
 * values.
 */
package com.dalvanex.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Rectangle;
import com.dalvanex.core.Fader;
import com.dalvanex.spelly.Assets;
import com.dalvanex.spelly.Game;
import com.dalvanex.spelly.Settings;

public class TestContentInstructionsScreen extends Screen {
    /**
     * Static, so the current page is shared with any code that reads it. The ADD initializer is
     * overwritten by the constructor, so each new screen starts at MANAGE.
     */
    public static InstructionsEnum displayedInstruction = InstructionsEnum.ADD;
    Rectangle prevRegion = null;
    Rectangle nextRegion = null;
    int instructionsPage = 0;
    Fader fader = new Fader();
    Screen nextScreen = null;
    /**
     * Set while a touch is held after the delay, and cleared once the matching release has been
     * handled, so one press and release moves forward exactly one page.
     */
    boolean clicked = false;
    /**
     * Countdown in the same units as deltaTime; touches are acted on only after it drops below
     * zero.
     */
    float delayForClickes = 1;

    public TestContentInstructionsScreen(Game game) {
        super(game);

        fader.setAlpha(0.1f);
        // Resets the shared page so a fresh screen always begins at MANAGE, whatever page an
        // earlier instance stopped on.
        displayedInstruction = InstructionsEnum.MANAGE;
    }

    @Override
    public void update(float deltaTime) {
        // Runs every frame, even after the delay has passed. For example, at 60 frames per second
        // with deltaTime near 0.0167, the value first falls below zero after about 60 frames.
        delayForClickes -= deltaTime;

        // input is ignored until the initial delay has elapsed
        if (delayForClickes < 0) {
            if (Gdx.input.isTouched()) {
                // Converts the raw screen pixel position of the touch into guiCam coordinates and
                // stores them in touchPoint.
                guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
                // On a press, only NOTHING_DOING acts at once: it jumps to MANAGE and clears
                // clicked, so the later release does not also move the page on.
                clicked = true;
                switch (displayedInstruction) {
                    case NOTHING_DOING:
                        clicked = false;
                        displayedInstruction = InstructionsEnum.MANAGE;
                        break;

                    default:
                        break;
                }
            } else if (clicked) {
                // a touch was released: advance to the next instruction page
                if (Settings.soundEnabled)
                    Assets.click.play(1);
                // Each release moves one step through the pages. The display order is MANAGE,
                // SCROLL, SELECT, ADD, which is not the order the enum declares them in.
                switch (displayedInstruction) {
                    case NOTHING_DOING:
                        clicked = false;
                        displayedInstruction = InstructionsEnum.MANAGE;
                        break;
                    case MANAGE:
                        displayedInstruction = InstructionsEnum.SCROLL;
                        break;
                    case SELECT:
                        displayedInstruction = InstructionsEnum.ADD;
                        break;
                    case ADD:
                        // When Assets.pup is true, the sequence ends after ADD and the LITE and
                        // REG pages are skipped.
                        if (Assets.pup)
                            game.setScreen(new ManageTestContentsScreen(game, ManageTestContentsScreen.theTest));
                        else
                            displayedInstruction = InstructionsEnum.LITE;
                        break;
                    case SCROLL:
                        displayedInstruction = InstructionsEnum.SELECT;
                        break;
                    case LITE:
                        displayedInstruction = InstructionsEnum.REG;
                        break;
                    case REG:
                        // REG is the last page on the longer path. Both exits open
                        // ManageTestContentsScreen with the static
                        // ManageTestContentsScreen.theTest.
                        game.setScreen(new ManageTestContentsScreen(game, ManageTestContentsScreen.theTest));
                        break;
                }
                // This branch runs only when no touch is active, so holding a finger down cannot
                // move through several pages.
                clicked = false;
            }
        }
    }

    @Override
    public void present(float deltaTime) {
        // The colour buffer is cleared every frame, so only the current page is visible.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        guiCam.update();
        batcher.setProjectionMatrix(guiCam.combined);
        batcher.enableBlending();
        batcher.begin();

        switch (displayedInstruction) {

            case MANAGE:

                batcher.draw(Assets.blueDialogBox, 0, 0, Assets.WIDTH_SCREEN, Assets.HEIGHT_SCREEN);

                // Each page's text block starts half of N line heights above the vertical centre,
                // then moves down one fontHeight per line. With HEIGHT_SCREEN 480 and fontHeight
                // 20, MANAGE gives 480/2 + 80/2 = 280, minus 20 = 260 for the first line, then
                // 240, 220 and 200 (integer division throughout).
                int yy = Assets.HEIGHT_SCREEN / 2 + (4 * Assets.smallFont.fontHeight) / 2;
                yy -= Assets.smallFont.fontHeight;

                Assets.smallFont.center(batcher, "use this page to", Assets.WIDTH_SCREEN / 2, yy);

                yy -= Assets.smallFont.fontHeight;

                Assets.smallFont.center(batcher, "manage the words", Assets.WIDTH_SCREEN / 2, yy);
                yy -= Assets.smallFont.fontHeight;

                Assets.smallFont.center(batcher, "inside a single.", Assets.WIDTH_SCREEN / 2, yy);
                yy -= Assets.smallFont.fontHeight;

                Assets.smallFont.center(batcher, "spelling test", Assets.WIDTH_SCREEN / 2, yy);

                break;

            case SELECT:
                batcher.draw(Assets.blueDialogBox, 0, 0, Assets.WIDTH_SCREEN, Assets.HEIGHT_SCREEN);

                // SELECT uses a multiplier of 7 and moves down twice after "in the list." to leave
                // a blank line between its two sentences.
                yy = Assets.HEIGHT_SCREEN / 2 + (7 * Assets.smallFont.fontHeight) / 2;
                yy -= Assets.smallFont.fontHeight;

                Assets.smallFont.center(batcher, "to select a", Assets.WIDTH_SCREEN / 2, yy);

                yy -= Assets.smallFont.fontHeight;

                Assets.smallFont.center(batcher, "word, tap it", Assets.WIDTH_SCREEN / 2, yy);
                yy -= Assets.smallFont.fontHeight;

                Assets.smallFont.center(batcher, "in the list.", Assets.WIDTH_SCREEN / 2, yy);
                yy -= Assets.smallFont.fontHeight;
                yy -= Assets.smallFont.fontHeight;

                Assets.smallFont.center(batcher, "you can then", Assets.WIDTH_SCREEN / 2, yy);
                yy -= Assets.smallFont.fontHeight;

                Assets.smallFont.center(batcher, "delete it using", Assets.WIDTH_SCREEN / 2, yy);
                yy -= Assets.smallFont.fontHeight;

                Assets.smallFont.center(batcher, "the minus", Assets.WIDTH_SCREEN / 2, yy);
                yy -= Assets.smallFont.fontHeight;

                Assets.smallFont.center(batcher, "button.", Assets.WIDTH_SCREEN / 2, yy);

                break;

            case ADD:
                batcher.draw(Assets.blueDialogBox, 0, 0, Assets.WIDTH_SCREEN, Assets.HEIGHT_SCREEN);

                // ADD does not move down before its first line, so that line sits at the block's
                // top edge. The extra 5 below "new words." separates its two instructions.
                yy = Assets.HEIGHT_SCREEN / 2 + (9 * Assets.smallFont.fontHeight) / 2;

                Assets.smallFont.center(batcher, "use the plus", Assets.WIDTH_SCREEN / 2, yy);

                yy -= Assets.smallFont.fontHeight;

                Assets.smallFont.center(batcher, "icon to add", Assets.WIDTH_SCREEN / 2, yy);
                yy -= Assets.smallFont.fontHeight;

                Assets.smallFont.center(batcher, "new words.", Assets.WIDTH_SCREEN / 2, yy);
                yy -= Assets.smallFont.fontHeight + 5;
                Assets.smallFont.center(batcher, "use the on", Assets.WIDTH_SCREEN / 2, yy);

                yy -= Assets.smallFont.fontHeight;

                Assets.smallFont.center(batcher, "screen keypad", Assets.WIDTH_SCREEN / 2, yy);
                yy -= Assets.smallFont.fontHeight;

                Assets.smallFont.center(batcher, "to enter the", Assets.WIDTH_SCREEN / 2, yy);
                yy -= Assets.smallFont.fontHeight;

                Assets.smallFont.center(batcher, "letters, then", Assets.WIDTH_SCREEN / 2, yy);
                yy -= Assets.smallFont.fontHeight;

                Assets.smallFont.center(batcher, "press ok to add", Assets.WIDTH_SCREEN / 2, yy);
                yy -= Assets.smallFont.fontHeight;

                Assets.smallFont.center(batcher, "the word to the", Assets.WIDTH_SCREEN / 2, yy);
                yy -= Assets.smallFont.fontHeight;

                Assets.smallFont.center(batcher, "test.", Assets.WIDTH_SCREEN / 2, yy);

                break;

            case SCROLL:
                batcher.draw(Assets.blueDialogBox, 0, 0, Assets.WIDTH_SCREEN, Assets.HEIGHT_SCREEN);

                yy = Assets.HEIGHT_SCREEN / 2 + (6 * Assets.smallFont.fontHeight) / 2;
                yy -= Assets.smallFont.fontHeight;

                Assets.smallFont.center(batcher, "when a test has", Assets.WIDTH_SCREEN / 2, yy);

                yy -= Assets.smallFont.fontHeight;

                Assets.smallFont.center(batcher, "a large number", Assets.WIDTH_SCREEN / 2, yy);
                yy -= Assets.smallFont.fontHeight;

                Assets.smallFont.center(batcher, "of words, scroll", Assets.WIDTH_SCREEN / 2, yy);
                yy -= Assets.smallFont.fontHeight;

                Assets.smallFont.center(batcher, "through them", Assets.WIDTH_SCREEN / 2, yy);
                yy -= Assets.smallFont.fontHeight;

                Assets.smallFont.center(batcher, "using the arrow", Assets.WIDTH_SCREEN / 2, yy);
                yy -= Assets.smallFont.fontHeight;

                Assets.smallFont.center(batcher, "icons", Assets.WIDTH_SCREEN / 2, yy);
                yy -= Assets.smallFont.fontHeight;

                break;

            case LITE:
                batcher.draw(Assets.blueDialogBox, 0, 0, Assets.WIDTH_SCREEN, Assets.HEIGHT_SCREEN);

                yy = Assets.HEIGHT_SCREEN / 2 + (6 * Assets.smallFont.fontHeight) / 2;
                yy -= Assets.smallFont.fontHeight;

                Assets.smallFont.center(batcher, "this is the lite", Assets.WIDTH_SCREEN / 2, yy);

                yy -= Assets.smallFont.fontHeight;

                Assets.smallFont.center(batcher, "version of the", Assets.WIDTH_SCREEN / 2, yy);
                yy -= Assets.smallFont.fontHeight;

                Assets.smallFont.center(batcher, "game, which ", Assets.WIDTH_SCREEN / 2, yy);
                yy -= Assets.smallFont.fontHeight;

                Assets.smallFont.center(batcher, "restricts you", Assets.WIDTH_SCREEN / 2, yy);
                yy -= Assets.smallFont.fontHeight;

                Assets.smallFont.center(batcher, "to 3 words in", Assets.WIDTH_SCREEN / 2, yy);
                yy -= Assets.smallFont.fontHeight;

                Assets.smallFont.center(batcher, "a test", Assets.WIDTH_SCREEN / 2, yy);
                yy -= Assets.smallFont.fontHeight;
                break;
            case REG:
                batcher.draw(Assets.blueDialogBox, 0, 0, Assets.WIDTH_SCREEN, Assets.HEIGHT_SCREEN);

                yy = Assets.HEIGHT_SCREEN / 2 + (7 * Assets.smallFont.fontHeight) / 2;
                yy -= Assets.smallFont.fontHeight;

                Assets.smallFont.center(batcher, "buy the pro", Assets.WIDTH_SCREEN / 2, yy);

                yy -= Assets.smallFont.fontHeight;

                Assets.smallFont.center(batcher, "version of the", Assets.WIDTH_SCREEN / 2, yy);
                yy -= Assets.smallFont.fontHeight;

                Assets.smallFont.center(batcher, "game and you", Assets.WIDTH_SCREEN / 2, yy);
                yy -= Assets.smallFont.fontHeight;

                Assets.smallFont.center(batcher, "can have tests", Assets.WIDTH_SCREEN / 2, yy);
                yy -= Assets.smallFont.fontHeight;

                Assets.smallFont.center(batcher, "of any length", Assets.WIDTH_SCREEN / 2, yy);
                // The extra 20 leaves a visible gap before the closing "see main menu" lines.
                yy -= Assets.smallFont.fontHeight + 20;

                Assets.smallFont.center(batcher, "see main menu", Assets.WIDTH_SCREEN / 2, yy);
                yy -= Assets.smallFont.fontHeight;

                Assets.smallFont.center(batcher, "to go pro!", Assets.WIDTH_SCREEN / 2, yy);
                break;
            // REMOVE and NOTHING_DOING draw no dialog box or text, so only the arrow shows on the
            // cleared screen.
            case REMOVE:
                break;
            case NOTHING_DOING:
                break;

            default:
                break;
        }

        // Drawn on every page, 75 units in from the right edge and 15 up from the bottom.
        batcher.draw(Assets.rightArrow, Assets.WIDTH_SCREEN - 75, 15);

        batcher.end();

    }

    /**
     * The lifecycle hooks are empty because this screen holds no resources or progress of its own
     * beyond the static page field.
     */
    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }

    @Override
    public void tile() {
    }

    /**
     * The order of the constants does not set the page order; the transitions in update do.
     */
    public enum InstructionsEnum {
        NOTHING_DOING, MANAGE, SELECT, ADD, REMOVE, SCROLL, LITE, REG
    }

}
