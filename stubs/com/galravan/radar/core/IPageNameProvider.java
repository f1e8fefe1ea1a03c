// Stand-in for the vendor "radar" APM SDK (com.galravan.radar), not on a registry: gives a page's display name.
package com.galravan.radar.core;

public interface IPageNameProvider {
    String getPageName(Object page);
}
