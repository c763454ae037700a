/*
 * Holds a single count, which each new instance starts at zero.
 */
package RalriNo.ProjectA14.MM_3DMTZJGZ;

public class Item {
	public int number;
	public Item(int id) {
		number=0;
	}
}
