package app.records;

import app.screen.Node;
import app.screen.TapListener;

class PrevListener implements TapListener {
    final RecordDialog root;
    private final NavigationListener listener;
    
    PrevListener(RecordDialog root, NavigationListener listener) {
        this.root = root;
        this.listener = listener;
    }
    

    @Override
    public void onTap(Node target) {
        listener.onPrevious();
    }
}
