/*
 * Mutable record of one chapter's pages that mirrors the columns PageRepository.savePages writes.
 * Unset fields stay 0 or null, and a Pages with only the id and chapter name set still makes
 * hasPages true once saved.
 */
package com.valmeria.mr.vo;

public class Pages {

	private int mangaId;
	private String chapterName;
	private String chapterImageUrl;
	private String data;

	public int getMangaId() {
		return mangaId;
	}

	public void setMangaId(int mangaId) {
		this.mangaId = mangaId;
	}

	public String getChapterName() {
		return chapterName;
	}

	public void setChapterName(String chapterName) {
		this.chapterName = chapterName;
	}

	public String getChapterImageUrl() {
		return chapterImageUrl;
	}

	public void setChapterImageUrl(String chapterImageUrl) {
		this.chapterImageUrl = chapterImageUrl;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

}
