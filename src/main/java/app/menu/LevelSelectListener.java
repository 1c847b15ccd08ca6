/*
 * Maps a tap to a locked-level dialog. The stored index is compared with the owner's easy, normal,
 * hard and very-hard indices, and the first match asks LevelMenu to show the dialog for the code
 * 201 to 204. Any other index does nothing.
 */
package app.menu;

import app.screen.Node;
import app.screen.TapListener;

class LevelSelectListener implements TapListener {

    final LevelMenu owner;
    private final int index;

    LevelSelectListener(LevelMenu screen, int i) {
        this.owner = screen;
        this.index = i;
    }

    @Override
    public void onTap(Node node) {
        if (index == owner.easyIndex) {
            owner.showLockedLevelDialog(201);
        }
        else if (index == owner.normalIndex) {
            owner.showLockedLevelDialog(202);
        }
        else if (index == owner.hardIndex) {
            owner.showLockedLevelDialog(203);
        }
        else if (index == owner.veryHardIndex) {
            owner.showLockedLevelDialog(204);
        }
    }
}
