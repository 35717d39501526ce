/*
 * Groups three lists of car listings for a home recommendation view and gives each list a get/set
 * pair. The nested bean classes each describe one listing with the same eleven string properties:
 * auction identifiers, picture and name, first plate date, mileage, plate, auction city, minimum
 * price and a tip. Nothing is computed or validated. Values come back exactly as they were set,
 * and any field never set stays null.
 */
package com.dratevo.car.entity;

import java.util.List;

/**
 * Each list field starts as null, so a caller that reads a getter before the matching setter has
 * run must handle null as well as an empty list.
 */
public class HomeRecommendEntity {

	/**
	 * All three lists use NewCarListBean as their element type, so code that walks the new-energy
	 * or low-price list reads the same properties as it does for new cars.
	 */
	private List<NewCarListBean> new_car_list;
	private List<NewCarListBean> new_energy_list;
	private List<NewCarListBean> low_price_list;

	/**
	 * Returns the stored list itself, not a copy, so adding or removing elements through the
	 * result changes this entity's contents.
	 */
	public List<NewCarListBean> getNew_car_list() {
		return new_car_list;
	}

	/**
	 * Keeps the caller's list by reference, so later changes the caller makes to that list show up
	 * here; passing null clears the field.
	 */
	public void setNew_car_list(List<NewCarListBean> new_car_list) {
		this.new_car_list = new_car_list;
	}

	public List<NewCarListBean> getNew_energy_list() {
		return new_energy_list;
	}

	public void setNew_energy_list(List<NewCarListBean> new_energy_list) {
		this.new_energy_list = new_energy_list;
	}

	public List<NewCarListBean> getLow_price_list() {
		return low_price_list;
	}

	public void setLow_price_list(List<NewCarListBean> low_price_list) {
		this.low_price_list = low_price_list;
	}

	/**
	 * One listing inside any of the three lists. All eleven properties are strings, including the
	 * numeric-looking ones, so sorting or comparing by price or mileage needs explicit parsing.
	 */
	public static class NewCarListBean {
		private String auction_car_id;
		private String auction_car_no;
		private String auction_session_id;
		/**
		 * Two fields share this one declaration, but each still has its own getter and setter
		 * below.
		 */
		private String pic_url, car_name;
		/**
		 * Held as text with no format enforced here, so any date handling must parse it first.
		 */
		private String plate_first_date;
		/**
		 * Mileage is stored as a string, and comparing two values as text orders "9" after "10",
		 * so convert to a number before sorting.
		 */
		private String kilometers;
		private String plate;
		private String auction_place_city_name;
		/**
		 * Minimum price is also text, and an empty string or null passes through unchanged, so
		 * check it before display or arithmetic.
		 */
		private String min_price ;
		private String car_tips;

		public String getAuction_car_id() {
			return auction_car_id;
		}

		public void setAuction_car_id(String auction_car_id) {
			this.auction_car_id = auction_car_id;
		}

		public String getAuction_car_no() {
			return auction_car_no;
		}

		public void setAuction_car_no(String auction_car_no) {
			this.auction_car_no = auction_car_no;
		}

		public String getAuction_session_id() {
			return auction_session_id;
		}

		public void setAuction_session_id(String auction_session_id) {
			this.auction_session_id = auction_session_id;
		}

		public String getPic_url() {
			return pic_url;
		}

		public void setPic_url(String pic_url) {
			this.pic_url = pic_url;
		}

		public String getCar_name() {
			return car_name;
		}

		public void setCar_name(String car_name) {
			this.car_name = car_name;
		}

		public String getPlate_first_date() {
			return plate_first_date;
		}

		public void setPlate_first_date(String plate_first_date) {
			this.plate_first_date = plate_first_date;
		}

		public String getKilometers() {
			return kilometers;
		}

		public void setKilometers(String kilometers) {
			this.kilometers = kilometers;
		}

		public String getPlate() {
			return plate;
		}

		public void setPlate(String plate) {
			this.plate = plate;
		}

		public String getAuction_place_city_name() {
			return auction_place_city_name;
		}

		public void setAuction_place_city_name(String auction_place_city_name) {
			this.auction_place_city_name = auction_place_city_name;
		}

		public String getMin_price() {
			return min_price;
		}

		public void setMin_price(String min_price) {
			this.min_price = min_price;
		}

		public String getCar_tips() {
			return car_tips;
		}

		public void setCar_tips(String car_tips) {
			this.car_tips = car_tips;
		}

	}

	/**
	 * Has the same eleven string properties and accessor names as NewCarListBean. The two classes
	 * share no supertype beyond Object, so values cannot be assigned between them without copying
	 * each property.
	 */
	public static class NewEnergyListBean {
		private String auction_car_id;
		private String auction_car_no;
		private String auction_session_id;
		private String pic_url, car_name;
		private String plate_first_date;
		private String kilometers;
		private String plate;
		private String auction_place_city_name;
		private String min_price;
		private String car_tips;

		public String getAuction_car_id() {
			return auction_car_id;
		}

		public void setAuction_car_id(String auction_car_id) {
			this.auction_car_id = auction_car_id;
		}

		public String getAuction_car_no() {
			return auction_car_no;
		}

		public void setAuction_car_no(String auction_car_no) {
			this.auction_car_no = auction_car_no;
		}

		public String getAuction_session_id() {
			return auction_session_id;
		}

		public void setAuction_session_id(String auction_session_id) {
			this.auction_session_id = auction_session_id;
		}

		public String getPic_url() {
			return pic_url;
		}

		public void setPic_url(String pic_url) {
			this.pic_url = pic_url;
		}

		public String getCar_name() {
			return car_name;
		}

		public void setCar_name(String car_name) {
			this.car_name = car_name;
		}

		public String getPlate_first_date() {
			return plate_first_date;
		}

		public void setPlate_first_date(String plate_first_date) {
			this.plate_first_date = plate_first_date;
		}

		public String getKilometers() {
			return kilometers;
		}

		public void setKilometers(String kilometers) {
			this.kilometers = kilometers;
		}

		public String getPlate() {
			return plate;
		}

		public void setPlate(String plate) {
			this.plate = plate;
		}

		public String getAuction_place_city_name() {
			return auction_place_city_name;
		}

		public void setAuction_place_city_name(String auction_place_city_name) {
			this.auction_place_city_name = auction_place_city_name;
		}

		public String getMin_price() {
			return min_price;
		}

		public void setMin_price(String min_price) {
			this.min_price = min_price;
		}

		public String getCar_tips() {
			return car_tips;
		}

		public void setCar_tips(String car_tips) {
			this.car_tips = car_tips;
		}
	}

	/**
	 * Repeats the same eleven-property layout as a separate type, so adding or renaming a property
	 * here leaves NewCarListBean and NewEnergyListBean unchanged.
	 */
	public static class LowPriceListBean {
		private String auction_car_id;
		private String auction_car_no;
		private String auction_session_id;
		private String pic_url, car_name;
		private String plate_first_date;
		private String kilometers;
		private String plate;
		private String auction_place_city_name;
		private String min_price;
		private String car_tips;

		public String getAuction_car_id() {
			return auction_car_id;
		}

		public void setAuction_car_id(String auction_car_id) {
			this.auction_car_id = auction_car_id;
		}

		public String getAuction_car_no() {
			return auction_car_no;
		}

		public void setAuction_car_no(String auction_car_no) {
			this.auction_car_no = auction_car_no;
		}

		public String getAuction_session_id() {
			return auction_session_id;
		}

		public void setAuction_session_id(String auction_session_id) {
			this.auction_session_id = auction_session_id;
		}

		public String getPic_url() {
			return pic_url;
		}

		public void setPic_url(String pic_url) {
			this.pic_url = pic_url;
		}

		public String getCar_name() {
			return car_name;
		}

		public void setCar_name(String car_name) {
			this.car_name = car_name;
		}

		public String getPlate_first_date() {
			return plate_first_date;
		}

		public void setPlate_first_date(String plate_first_date) {
			this.plate_first_date = plate_first_date;
		}

		public String getKilometers() {
			return kilometers;
		}

		public void setKilometers(String kilometers) {
			this.kilometers = kilometers;
		}

		public String getPlate() {
			return plate;
		}

		public void setPlate(String plate) {
			this.plate = plate;
		}

		public String getAuction_place_city_name() {
			return auction_place_city_name;
		}

		public void setAuction_place_city_name(String auction_place_city_name) {
			this.auction_place_city_name = auction_place_city_name;
		}

		public String getMin_price() {
			return min_price;
		}

		public void setMin_price(String min_price) {
			this.min_price = min_price;
		}

		public String getCar_tips() {
			return car_tips;
		}

		public void setCar_tips(String car_tips) {
			this.car_tips = car_tips;
		}
	}
}
