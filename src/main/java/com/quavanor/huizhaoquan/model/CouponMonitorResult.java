/*
 * Holds a three-level nested result: top-level fields, a DataBean under data, and an ItemBean
 * under data.item. Each level only stores values through plain getters and setters, with no
 * checks, conversion or logic. Every getter returns exactly what the matching setter last stored.
 * Until a setter runs, numbers read as 0, booleans as false and references as null. Time values
 * and several other fields stay raw strings, so any parsing or comparison has to happen in the
 * calling code.
 */
package com.quavanor.huizhaoquan.model;

import java.util.List;

/**
 * Top-level holder. data stays null until setData is called, so readers should check it before
 * walking down into DataBean and ItemBean.
 */
public class CouponMonitorResult {

    private String api;
    private DataBean data;
    private List<String> ret;
    private String v;

    public String getApi() {
        return api;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Returns the same list object that setRet stored rather than a copy, so changes made through
     * it also change this result.
     */
    public List<String> getRet() {
        return ret;
    }

    public String getV() {
        return v;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setRet(List<String> ret) {
        this.ret = ret;
    }

    public void setV(String v) {
        this.v = v;
    }

    /**
     * Middle level of the result: coupon figures (amount, startFee and retStatus as ints,
     * couponFlowLimit as a boolean) plus shop details and the nested item.
     */
    public static class DataBean {

        /**
         * amount and startFee are whole numbers with no unit or scale applied here, so callers
         * must read them in whatever unit the source used.
         */
        private int amount;
        private boolean couponFlowLimit;
        private String couponKey;
        /**
         * Start and end times are kept as text exactly as given; nothing here parses them or
         * checks that the start comes before the end.
         */
        private String effectiveEndTime;
        private String effectiveStartTime;
        private ItemBean item;
        private String pid;
        private String privateCouponUrl;
        private int retStatus;
        private String shopLogo;
        private String shopName;
        private int startFee;

        public int getAmount() {
            return amount;
        }

        public String getCouponKey() {
            return couponKey;
        }

        public String getEffectiveEndTime() {
            return effectiveEndTime;
        }

        public String getEffectiveStartTime() {
            return effectiveStartTime;
        }

        public ItemBean getItem() {
            return item;
        }

        public String getPid() {
            return pid;
        }

        public String getPrivateCouponUrl() {
            return privateCouponUrl;
        }

        public int getRetStatus() {
            return retStatus;
        }

        public String getShopLogo() {
            return shopLogo;
        }

        public String getShopName() {
            return shopName;
        }

        public int getStartFee() {
            return startFee;
        }

        /**
         * The boolean getter uses the is prefix, so code that looks for getCouponFlowLimit will
         * not find it.
         */
        public boolean isCouponFlowLimit() {
            return couponFlowLimit;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setCouponFlowLimit(boolean couponFlowLimit) {
            this.couponFlowLimit = couponFlowLimit;
        }

        public void setCouponKey(String couponKey) {
            this.couponKey = couponKey;
        }

        public void setEffectiveEndTime(String effectiveEndTime) {
            this.effectiveEndTime = effectiveEndTime;
        }

        public void setEffectiveStartTime(String effectiveStartTime) {
            this.effectiveStartTime = effectiveStartTime;
        }

        public void setItem(ItemBean item) {
            this.item = item;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setPrivateCouponUrl(String privateCouponUrl) {
            this.privateCouponUrl = privateCouponUrl;
        }

        public void setRetStatus(int retStatus) {
            this.retStatus = retStatus;
        }

        public void setShopLogo(String shopLogo) {
            this.shopLogo = shopLogo;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public void setStartFee(int startFee) {
            this.startFee = startFee;
        }

        /**
         * Innermost level, describing one item through ids, prices, links and text.
         */
        public static class ItemBean {

            private int biz30Day;
            private String clickUrl;
            /**
             * commission is typed Object, so any value can be stored; readers must test its
             * runtime type before casting, because a wrong cast throws ClassCastException.
             */
            private Object commission;
            /**
             * Prices are doubles, so arithmetic can drift from exact decimals (0.1 + 0.2 gives
             * 0.30000000000000004); round before display or equality checks.
             */
            private double discountPrice;
            /**
             * itemId is a long, so ids above 2147483647, the int limit, fit without overflow.
             */
            private long itemId;
            private String picUrl;
            /**
             * postFree and tmall are strings rather than booleans, and no conversion is done here.
             */
            private String postFree;
            private double reservePrice;
            private String shareUrl;
            private String title;
            private String tmall;

            public int getBiz30Day() {
                return biz30Day;
            }

            public String getClickUrl() {
                return clickUrl;
            }

            public Object getCommission() {
                return commission;
            }

            public double getDiscountPrice() {
                return discountPrice;
            }

            public long getItemId() {
                return itemId;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public String getPostFree() {
                return postFree;
            }

            public double getReservePrice() {
                return reservePrice;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public String getTitle() {
                return title;
            }

            public String getTmall() {
                return tmall;
            }

            public void setBiz30Day(int biz30Day) {
                this.biz30Day = biz30Day;
            }

            public void setClickUrl(String clickUrl) {
                this.clickUrl = clickUrl;
            }

            public void setCommission(Object commission) {
                this.commission = commission;
            }

            public void setDiscountPrice(double discountPrice) {
                this.discountPrice = discountPrice;
            }

            public void setItemId(long itemId) {
                this.itemId = itemId;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public void setPostFree(String postFree) {
                this.postFree = postFree;
            }

            public void setReservePrice(double reservePrice) {
                this.reservePrice = reservePrice;
            }

            public void setShareUrl(String shareUrl) {
                this.shareUrl = shareUrl;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTmall(String tmall) {
                this.tmall = tmall;
            }
        }
    }
}
