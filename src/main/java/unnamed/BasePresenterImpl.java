/*
 * Holds a presenter's view between attachView and detachView. getView returns whatever was last
 * attached.
 */
package unnamed;

public class BasePresenterImpl<V> {
    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    /** The attached view, or null once detached. */
    public V getView() {
        return view;
    }
}
