/*
 * Immutable price holder filled once in the constructor with a numeric amount, its display string
 * and a currency code. The amount is a boxed Float, so it may be null.
 */
package com.drabenex.gamescommon.shop.dto;

public class ProductPriceDTO {
	
	private Float price;
	private String localizedPrice;
	private String currencyCode;

	public ProductPriceDTO(Float price, String localizedPrice, String currencyCode) {
		this.price = price;
		this.localizedPrice = localizedPrice;
		this.currencyCode = currencyCode;
	}
	
	public String getCurrencyCode() {
		return currencyCode;
	}
	
	public String getLocalizedPrice() {
		return localizedPrice;
	}
	
	public Float getPrice() {
		return price;
	}

}
