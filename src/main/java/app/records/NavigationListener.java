package app.records;

public interface NavigationListener {
    void onPrevious();
    void onNext();
}
