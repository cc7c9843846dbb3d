/*
 * Defines the callback an adapter uses to report a tapped list position.
 */
package tortedor.mousecursortouchpad.visiblemosue.sarva_adapter;

public interface sarva_CursorItemClick {
    void CursorSelectedClick(int position);
}
