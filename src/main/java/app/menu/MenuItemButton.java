/*
 * Menu button that draws exactly as the base Cell does, adding only a reference to the owning
 * MenuScreen.
 */
package app.menu;

import app.screen.Screen;

import android.graphics.Canvas;

import us.kp.slitherlink.puzzle.Cell;

class MenuItemButton extends Cell {

    final MenuScreen owner;

    MenuItemButton(MenuScreen menu, Screen root, float width, float height) {
        super(root, width, height);
        this.owner = menu;
    }

    @Override
    public void draw(Canvas g) {
        super.draw(g);
    }
}
