package com.nornezo.nxgd.beans;

/**
 * 综艺子集（一期节目），字段同 ArtSubsetItem：id、name、pic、time、info。
 */
public class SonListDO extends ArtSubsetItem {
}
