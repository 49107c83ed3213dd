package app.interfaces;

/**
 * The owner of a CategoryListAdapter. Has no methods; CategoryItemClickListener casts it to
 * ListDetilasActivity.
 */
public interface ItemClickCallback {
}
