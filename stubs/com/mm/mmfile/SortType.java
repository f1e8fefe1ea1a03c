// Stand-in for the vendor MMFile logging SDK (com.mm.mmfile), not on a registry: file listing order.
package com.mm.mmfile;

public enum SortType {
    /** Oldest first. */
    ORDER,
    /** Newest first. */
    FLASHBACK
}
