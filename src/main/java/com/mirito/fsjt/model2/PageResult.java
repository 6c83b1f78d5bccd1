/*
 * Holds one page of query results: the raw item list, a total count and the page number, each set
 * and read through plain accessors, and serializable as a whole.
 */
package com.mirito.fsjt.model2;

import java.io.Serializable;
import java.util.List;

public class PageResult implements Serializable  {
        /**
         * Stays null until setItems is called.
         */
        private List items=null;
        private int total;
        private int pageNo;
        public List getItems() {
               return items;
        }
        public void setItems(List items) {
               this.items = items;
        }
        public void setTotal(int total) {
               this.total = total;
        }
        public int getTotal() {
               return total;
        }
        public void setPageNo(int pageNo) {
              this.pageNo = pageNo;
        }
        public int getPageNo() {
               return pageNo;
        }
}
