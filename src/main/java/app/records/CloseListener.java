package app.records;

import app.screen.Node;
import app.screen.TapListener;

class CloseListener implements TapListener {
    final RecordDialog root;
    
    CloseListener(RecordDialog root) {
        this.root = root;
    }
    

    @Override
    public void onTap(Node target) {
        root.hide();
    }
}
