/*
 * Package-private callback handed a ListIterator of ListEntry items to walk.
 */
package unnamed;

import java.util.ListIterator;

interface ListIteratorVisitor {
  void visit(ListIterator<ListEntry> iterator);
}
