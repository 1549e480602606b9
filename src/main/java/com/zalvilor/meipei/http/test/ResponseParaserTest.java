/*
 * Round-trips sample payloads through JSON from a standalone main method. Each test builds an
 * xUtilsResponse with code 200 and a fixed message and sets a payload. It then serializes the
 * response with JsonUtil, parses it back with the matching ResponseParser method and prints fields
 * of the result. Payloads cover an int, an int array, a string array, one User and a list of
 * Users. The nested User and Book classes are the sample element types.
 */
package com.zalvilor.meipei.http.test;

import com.zalvilor.meipei.http.IntResponse;
import com.zalvilor.meipei.http.IntsResponse;
import com.zalvilor.meipei.http.JsonUtil;
import com.zalvilor.meipei.http.ListPager;
import com.zalvilor.meipei.http.ListResponse;
import com.zalvilor.meipei.http.ObjectResponse;
import com.zalvilor.meipei.http.ResponseParser;
import com.zalvilor.meipei.http.StringsResponse;
import com.zalvilor.meipei.http.xUtilsResponse;

import java.util.ArrayList;
import java.util.List;

public class ResponseParaserTest {
	/**
	 * Shared starting point for every test, so each one differs only in the payload passed to
	 * setData.
	 */
	public static xUtilsResponse createResponse()
	{
		xUtilsResponse response = new xUtilsResponse();
		response.setCode(200);
		response.setMessage("this is message");
		
		return response;
	}
	public static void main(String[] args) {
		// Tests run in sequence. ResponseParser returns null on a parse failure, so a failed test
		// throws NullPointerException on its first getter and stops the tests after it.
		testInt();
		testInts();
		testStrings();
		testObject();
		testObjectList();
		testListPager();


	}
	
	public static void testInt()
	{
		xUtilsResponse response = createResponse();
		response.setData(1);
		
		String json = JsonUtil.toJson(response);
		IntResponse intResponse = ResponseParser.toIntResponse(json);
		System.out.println(intResponse.getCode());
		// With 200 and 1 set above, a faithful round trip prints 200 and then 值为:1.
		System.out.println("值为:"+intResponse.getData());
	}
	
	public static void testInts()
	{
		xUtilsResponse response = createResponse();
		int data[] = {1,2,3,4};
		response.setData(data);
		
		String json = JsonUtil.toJson(response);
		IntsResponse intsResponse = ResponseParser.toIntsResponse(json);
		System.out.println(intsResponse.getCode());
		List<Integer> values = intsResponse.getData();
		// Index 1 is the second element, so the {1,2,3,4} payload should print 2.
		System.out.println("int值1为:"+values.get(1));
	}
	
	public static void testStrings()
	{
		xUtilsResponse response = createResponse();
		String data[] = {"a","b","c"};
		response.setData(data);
		
		String json = JsonUtil.toJson(response);
		StringsResponse stringsResponse = ResponseParser.toStringsResponse(json);
		System.out.println(stringsResponse.getCode());
		List<String> values = stringsResponse.getData();
		// Likewise, index 1 picks "b" from {"a","b","c"}.
		System.out.println("String 1 为:"+values.get(1));
	}
	
	public static void testObjectList()
	{
		xUtilsResponse response = createResponse();
		
		User user1 = new User();
		user1.setId(1);
		user1.setName("Simon");
		
		User user2 = new User();
		user2.setId(2);
		user2.setName("Elsa");
		
		List<User> users = new ArrayList<ResponseParaserTest.User>();
		users.add(user1);
		users.add(user2);
		response.setData(users);
		
		String json = JsonUtil.toJson(response);
		// User.class supplies the element type that the erased generic cannot carry.
		ListResponse<User> listResponse = ResponseParser.toListResponse(json, User.class);
		System.out.println(listResponse.getCode());
		List<User> cusers = listResponse.getData();
		System.out.println("列表大小:"+cusers.size());
		// Two users were added, so a faithful round trip prints size 2 and the first name, Simon.
		System.out.println("用户姓名"+cusers.get(0).getName());
	}
	
	public static void testObject()
	{
		xUtilsResponse response = createResponse();
		
		User user = new User();
		user.setId(1);
		user.setName("Simon");
		response.setData(user);
		
		String json = JsonUtil.toJson(response);
		// Despite its name, this variable holds a single User payload, not a list.
		ObjectResponse<User> listResponse = ResponseParser.toObjectResponse(json, User.class);
		System.out.println(listResponse.getCode());
		User cuser = listResponse.getData();
		System.out.println("用户姓名"+cuser.getName());
	}
	
	/**
	 * Builds a pager holding both users, with user2 owning two books, page 1, 10 rows per page and
	 * 100 total rows, and sets it as the payload. Unlike the other tests, it stops after setData
	 * and prints nothing.
	 */
	public static void testListPager()
	{
		xUtilsResponse response = createResponse();
		
		User user1 = new User();
		user1.setId(1);
		user1.setName("Simon");
		
		User user2 = new User();
		user2.setId(2);
		user2.setName("Elsa");
		
		List<User> users = new ArrayList<ResponseParaserTest.User>();
		users.add(user1);
		users.add(user2);
		
		Book book1 = new Book();
		book1.setBookId(100);
		book1.setBookName("围城");
		
		Book book2 = new Book();
		book2.setBookId(101);
		book2.setBookName("博弈智慧");
		
		List<Book> books = new ArrayList<Book>();
		books.add(book1);
		books.add(book2);
		user2.setBooks(books);
		
		ListPager<User> pager = new ListPager<User>();
		pager.setPageNo(1);
		pager.setDatas(users);
		pager.setRowsPerPage(10);
		pager.setTotalRows(100);
		
		
		response.setData(pager);
		
	}
	
	
	/**
	 * Sample element type; books stays null unless set, as for user1 in testListPager.
	 */
	public static class User
	{
		int id;
		String name;
		private List<Book> books;
		public List<Book> getBooks() {
			return books;
		}
		public void setBooks(List<Book> books) {
			this.books = books;
		}
		public int getId() {
			return id;
		}
		public void setId(int id) {
			this.id = id;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		
	}
	
	/**
	 * Sample nested type reached through User.getBooks.
	 */
	public static class Book
	{
		public int getBookId() {
			return bookId;
		}
		public void setBookId(int bookId) {
			this.bookId = bookId;
		}
		public String getBookName() {
			return bookName;
		}
		public void setBookName(String bookName) {
			this.bookName = bookName;
		}
		int bookId;
		String bookName;
		
		
		
		
	}
}
