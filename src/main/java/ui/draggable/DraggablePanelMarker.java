package ui.draggable;

/**========================================================================================================================================
 *                                                   ::interface DraggablePanelMarker::
 *========================================================================================================================================
 *                  Bu interface üzerinde method yoktur. Bir sınıfı marker interface
 * olarak kullanmamızı sağlar.
 *
 *                  Üzerinde method olmayan ama yine de anlamlı olan interface'lere
 * marker (işaretçi) interface'ları denir. */
public interface DraggablePanelMarker {
}
