/*
 * Maps a paged response: code and message, plus a data envelope holding one page of employee rows
 * and the page counters, a pageable block and a sort block. Every field is public and has no
 * accessors, so the JSON keys must match the field names exactly for values to be filled. The
 * nesting follows the sample in the comments: data holds content, pageable and sort, and pageable
 * has its own sort block.
 */
package com.pritalia.app.model.bean;

import java.util.List;

public class EmployeeInformaBean {


    /**
     * code : 1002
     * message : success
     * data : {"content":[{"id":"","workNumber":"","userName":"","photo":"","organizationName":"","organizationId":""}],"totalElements":0,"totalPages":0,"size":0,"number":0,"numberOfElements":0,"last":false,"first":false,"empty":false,"pageable":{"paged":false,"unpaged":false,"pageNumber":0,"pageSize":0,"offset":0,"sort":{"sorted":false,"unsorted":false,"empty":false}},"sort":{"sorted":false,"unsorted":false,"empty":false}}
     */

    public String code;
    public String message;
    /**
     * The whole page envelope; content, the counters and the flags are read through it.
     */
    public DataBean data;


    /**
     * Page wrapper; totalElements and totalPages describe the whole result, while size, number and
     * numberOfElements describe this page.
     */
    public static class DataBean {
        /**
         * content : [{"id":"","workNumber":"","userName":"","photo":"","organizationName":"","organizationId":""}]
         * totalElements : 0
         * totalPages : 0
         * size : 0
         * number : 0
         * numberOfElements : 0
         * last : false
         * first : false
         * empty : false
         * pageable : {"paged":false,"unpaged":false,"pageNumber":0,"pageSize":0,"offset":0,"sort":{"sorted":false,"unsorted":false,"empty":false}}
         * sort : {"sorted":false,"unsorted":false,"empty":false}
         */

        public int totalElements;
        public int totalPages;
        public int size;
        public int number;
        public int numberOfElements;
        /**
         * first and last flag whether this page is at either end of the result; empty flags a page
         * with no rows.
         */
        public boolean last;
        public boolean first;
        public boolean empty;
        public PageableBean pageable;
        public SortBean sort;
        /**
         * Rows of this page only; numberOfElements gives their count.
         */
        public List<ContentBean> content;


        /**
         * One employee row; every field, ids included, is typed String.
         */
        public static class ContentBean {
            /**
             * id :
             * workNumber :
             * userName :
             * photo :
             * organizationName :
             * organizationId :
             */

            public String id;
            public String workNumber;
            public String userName;
            public String photo;
            public String organizationName;
            public String organizationId;

        }


        /**
         * Sort state of the result as three flags.
         */
        public static class SortBean {
            /**
             * sorted : false
             * unsorted : false
             * empty : false
             */

            public boolean sorted;
            public boolean unsorted;
            public boolean empty;

        }


        /**
         * Paging request echoed back: page index, page size and offset.
         */
        public static class PageableBean {
            /**
             * paged : false
             * unpaged : false
             * pageNumber : 0
             * pageSize : 0
             * offset : 0
             * sort : {"sorted":false,"unsorted":false,"empty":false}
             */

            public boolean paged;
            public boolean unpaged;
            public int pageNumber;
            public int pageSize;
            public int offset;
            public SortBean sort;


            /**
             * A separate nested class with the same three fields as DataBean.SortBean, so the two
             * are distinct types and can't be assigned to each other.
             */
            public static class SortBean {
                /**
                 * sorted : false
                 * unsorted : false
                 * empty : false
                 */

                public boolean sorted;
                public boolean unsorted;
                public boolean empty;

            }
        }
    }
}
