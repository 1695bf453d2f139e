// Stand-in for the place-search SDK's base of all search results.
package com.tencent.lbssearch.httpresponse;

public class BaseObject {
}
